/*
 * Drops the strong negation from predicates in rule heads and bodies. findApplicableObjects
 * collects unmodified negated predicates allowed by mrRuleTarget; with requireExistingObject it
 * also collects unnegated predicates and keeps only candidates whose identifier and arity occur
 * among them. modifyLiteral just clears the negated flag of one candidate.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * A modification rule that removes the strong negation (denoted by "-p(X)")
 * of predicates.
 * 
 * Flag "requireExistingObject" activates that only those predicates will be
 * modified which have an unnegated predicate with the same identifier and
 * arity in the program.
 */
public class RemoveStrongNegationModificationRule extends
		SwapStrongNegationModificationRule {

	public RemoveStrongNegationModificationRule() {
		super();
	}

	public RemoveStrongNegationModificationRule(int minApplication,
			int maxApplication) {
		super(minApplication, maxApplication);
	}

	public RemoveStrongNegationModificationRule(int minApplication,
			int maxApplication, boolean requireExistingPredicate) {
		super(minApplication, maxApplication, requireExistingPredicate);
	}

	@Override
	protected List<Literal> findApplicableObjects(List<LineBase> program) {
		List<Literal> result = new ArrayList<Literal>();
		List<Literal> unNegatedLiterals = new ArrayList<Literal>();
		for (LineBase line : program) {
			if (GringoRule.class.isAssignableFrom(line.getClass())) {
				GringoRule rule = (GringoRule) line;
				if (rule.getHead() != null) {
					for (Literal lit : rule.getHead()) {
						if (Predicate.class.isAssignableFrom(lit.getClass())
								&& !lit.isModified()) {
							Predicate pred = (Predicate) lit;
							if (pred.isNegated()) {
								// Negated head predicates are skipped under a body-only target,
								// but unnegated head predicates still reach the else branch and
								// are recorded.
								if (mrRuleTarget != RuleTargetEnum.ALL
										&& mrRuleTarget != RuleTargetEnum.HEAD) {
									continue;
								}
								result.add(lit);
							} else if (requireExistingObject) {
								// Unnegated predicates are gathered from heads and bodies whatever
								// mrRuleTarget is, so a body candidate can be matched by a head
								// occurrence.
								unNegatedLiterals.add(lit);
							}
						}
					}
				}

				if (rule.getBody() != null) {
					for (Literal lit : rule.getBody()) {
						if (Predicate.class.isAssignableFrom(lit.getClass())
								&& !lit.isModified()) {
							Predicate pred = (Predicate) lit;
							if (pred.isNegated()) {
								if (mrRuleTarget == RuleTargetEnum.ALL
										|| mrRuleTarget == RuleTargetEnum.BODY) {
									result.add(lit);
								}
							} else if (requireExistingObject) {
								unNegatedLiterals.add(lit);
							}
						}
					}
				}
			}
		}
		// Example: candidates -p(X) and -q(X,Y) with only p(Y) and q(Z) unnegated keep -p(X) and
		// drop -q(X,Y), since q appears with arity 1, not 2.
		if (requireExistingObject) {
			ArrayList<Literal> toRemove = new ArrayList<Literal>();
			for (Literal lit : result) {
				boolean found = false;
				for (Literal unNegLit : unNegatedLiterals) {
					if (unNegLit.getIdentifier().equals(lit.getIdentifier())
							&& unNegLit.getArity() == lit.getArity()) {
						found = true;
						break;
					}
				}
				if (!found) {
					toRemove.add(lit);
				}
			}
			// Failures are gathered first and removed afterwards, because removing from result
			// while iterating it would throw ConcurrentModificationException.
			result.removeAll(toRemove);
			return result;
		} else {
			return result;
		}

	}

	// turn a literal into a positive literal
	@Override
	protected void modifyLiteral(Literal lit) {

		Predicate pred = (Predicate) lit;
		pred.setNegated(false);

		if (this.writeComments)
			lit.addSucceedingComment("%* ModificationNote: removed strong-negation \"-\" *%");
	}
}
