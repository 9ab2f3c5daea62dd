/*
 * Renames predicate occurrences to the identifier of another predicate with the same arity. apply
 * builds a map from one copied representative per predicate signature to the other representatives
 * of equal arity, then collects occurrences matching a key, limited by mrRuleTarget. It makes
 * random passes over them, renaming picked ones through modifyLiteral and marking them modified,
 * with optional tabu memory.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class RenamePredicateModificationRule extends
		AbstractModificationRule {

	public RenamePredicateModificationRule() {
		super();
	}

	public RenamePredicateModificationRule(int minApplication,
			int maxApplication) {
		super(minApplication, maxApplication);
	}

	@Override
	public int apply(List<LineBase> program) {
		HashMap<Literal, List<Literal>> substitutions = findEquivalentSubstitutions(
				program, Predicate.class);
		if (substitutions != null && substitutions.size() != 0) {
			List<Literal> applicableObject = findApplicableObjects(program,
					substitutions.keySet());
			if (applicableObject.size() == 0)
				return 0;

			int ruleApplied = 0;
			// Each candidate's chance is the mean of minApplication and maxApplication spread over
			// all candidates: with 1 and 3 over 4 candidates each gets 0.5, about two picks per
			// pass.
			double chance = ((double) this.minApplication + (double) this.maxApplication)
					/ (2 * applicableObject.size());
			int applicableObjectNo = applicableObject.size();
			// applicableObjectNo counts candidates still open after a pass; passes repeat until
			// none are open or ruleApplied reaches the smaller of minApplication and
			// maxApplication.
			do {
				applicableObjectNo = applicableObject.size();
				int objectIndex = -1;
				for (Literal lit : applicableObject) {
					objectIndex++;
					if (lit.isModified()) {
						applicableObjectNo--;
						continue;
					}
					// Tabu entries are keyed by rule type, line number and position in the
					// candidate list, so they depend on the candidate order staying the same
					// between calls.
					if (useMemory) {
						if (tabuList.isTabu(this.getRuleTypeEnum(),
								lit.getLineNo(), objectIndex)) {
							applicableObjectNo--;
							continue;
						}
					}
					double randomValue = random.nextDouble();
					if (randomValue <= chance) {
						// rename the current predicate; only a rename is counted
						if (modifyLiteral(lit, substitutions))
							ruleApplied++;
						// The literal is marked modified even when no rename happened, so it is
						// not picked again.
						lit.setModified(true);
						applicableObjectNo--;
						if (useMemory) {
							tabuList.setTabu(this.getRuleTypeEnum(),
									lit.getLineNo(), objectIndex);
						}
						if (ruleApplied == maxApplication) {
							break;
						}
					}
				}
			} while (applicableObjectNo > 0 && ruleApplied < this.maxApplication && ruleApplied < this.minApplication);

			return ruleApplied;
		} else {
			return 0;
		}

	}

	/**
	 * Membership goes by equalSignature rather than equals or hashing, so each lookup scans the
	 * whole key set.
	 */
	private boolean contains(Set<Literal> literalSet, Literal l) {
		for (Literal lit : literalSet)
			if (lit.equalSignature(l)) {
				return true;
			}
		return false;
	}

	/**
	 * Modified literals are not filtered here; apply skips them when it reaches them.
	 */
	private List<Literal> findApplicableObjects(List<LineBase> program,
			Set<Literal> keySet) {
		List<Literal> result = new ArrayList<Literal>();
		for (LineBase line : program) {
			if (GringoRule.class.isAssignableFrom(line.getClass())) {
				GringoRule rule = (GringoRule) line;
				if (rule.getHead() != null
						&& (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.HEAD)) {
					for (Literal lit : rule.getHead())
						if (contains(keySet, lit)) {
							result.add(lit);
						}
				}

				if (rule.getBody() != null
						&& (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.BODY)) {
					for (Literal lit : rule.getBody())
						if (contains(keySet, lit)) {
							result.add(lit);
						}
				}
			}
		}
		return result;
	}

	private HashMap<Literal, List<Literal>> findEquivalentSubstitutions(
			List<LineBase> program, Class<?> clazz) {
		HashMap<Literal, List<Literal>> result = new HashMap<Literal, List<Literal>>();
		for (LineBase line : program) {
			if (GringoRule.class.isAssignableFrom(line.getClass())) {
				GringoRule rule = (GringoRule) line;

				if (rule.getHead() != null) {
					for (Literal lit : rule.getHead()) {
						List<Literal> tmpList = Literal
								.findClassesByType(clazz, lit);
						for (Literal l : tmpList) {
							// One key is kept per signature; a copy of the first occurrence found
							// becomes the representative, so renaming that occurrence leaves it.
							if (!contains(result.keySet(), l))
								result.put(GringoRuleUtil.copy(l), new ArrayList<Literal>());
						}
					}
				}

				if (rule.getBody() != null) {
					for (Literal lit : rule.getBody()) {
						List<Literal> tmpList = Literal
								.findClassesByType(clazz, lit);
						for (Literal l : tmpList) {
							if (!contains(result.keySet(), l)) {
								result.put(GringoRuleUtil.copy(l), new ArrayList<Literal>());
							}
						}
					}
				}
			}
		}

		// Example: keys p/1, q/1 and r/2 give p the list [q] and q the list [p], while r gets an
		// empty list.
		for (Literal lit : result.keySet()) {
			for (Literal lit2 : result.keySet()) {
				if (lit != lit2 && lit.getArity() == lit2.getArity())
					result.get(lit).add(lit2);
			}
		}

		// Keys with no alternative, like r above, are removed in a separate loop, because removing
		// while iterating keySet would throw ConcurrentModificationException.
		List<Literal> toRemove = new LinkedList<Literal>();
		for (Literal lit : result.keySet()) {
			if (result.get(lit).size() == 0) {
				toRemove.add(lit);
			} else {
				// Sorting by identifier, with null identifiers first, fixes the order of
				// alternatives regardless of HashMap iteration order.
				Collections.sort(result.get(lit), new Comparator<Literal>() {

					@Override
					public int compare(Literal arg0, Literal arg1) {
						if (arg0.getIdentifier() == null)
							return -1;
						if (arg1.getIdentifier() == null)
							return 1;
						return arg0.getIdentifier().compareTo(
								arg1.getIdentifier());
					}
				});
			}
		}

		for (Literal lit : toRemove) {
			result.remove(lit);
		}

		return result;
	}

	@Override
	public ModificationRuleTypeEnum getRuleTypeEnum() {
		return ModificationRuleTypeEnum.LRP;
	}

	private boolean modifyLiteral(Literal lit,
			HashMap<Literal, List<Literal>> substitutions) {

		List<Literal> possSubstitutions = null;

		for (Literal l : substitutions.keySet()) {
			// Lookup again goes by signature, because lit is an occurrence and the keys are
			// copies.
			if (l.equalSignature(lit)) {
				possSubstitutions = substitutions.get(l);
				break;
			}
		}

		// Returns false without writing a note when the signature has no alternatives, and apply
		// does not count it.
		if (possSubstitutions == null || possSubstitutions.size() == 0)
			return false;
		if (writeComments) {
			lit.addSucceedingComment("%*ModificationNote: predicate has been renamed. Original name was "
					+ lit.getIdentifier() + " *%");
		}

		// The new name is drawn uniformly from the alternatives; only the identifier changes, so
		// the arguments stay as they were.
		int index = random.nextInt(possSubstitutions.size());
		lit.setIdentifier(possSubstitutions.get(index).getIdentifier());
		return true;
	}

}
