package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * Rule type "SSN"
 * 
 * Swaps the strong negation of a predicate
 */
public class SwapStrongNegationModificationRule extends AbstractLiteralModificationRule {
	/** Comment which will be written into the program and used to find changes */
	public static final String COMMENT_ADDED = "%* ModificationNote: added strong-negation \"-\" *%";
	/** Comment which will be written into the program and used to find changes */
	public static final String COMMENT_REMOVED = "%* ModificationNote: removed strong-negation \"-\" *%";

	/**
	 * If set to true, cannot swap negation if there is no other Predicate with the same identifier
	 * and arity among the applicable predicates that has a different sign.
	 */
	protected boolean requireExistingObject = false;
	
	/**
	 * Constructor
	 */
	public SwapStrongNegationModificationRule() {
	}
	
	/**
	 * Constructor
	 * @param p_minApplications minimum applications of this rule in one run
	 * @param p_maxApplications maximum applications of this rule in one run
	 */
	public SwapStrongNegationModificationRule(int p_minApplications, int p_maxApplications) {
		super(p_minApplications, p_maxApplications);
	}
	
	/**
	 * Constructor
	 * @param p_minApplications minimum applications of this rule in one run
	 * @param p_maxApplications maximum applications of this rule in one run
	 * @param p_requireExistingPredicate this rule can swap strong-negation only if there is another predicate that fulfills the following requirements:
	 * 1. the other must have the same identifier and arity as the first one
	 * 2. the other has a different sign than the first one
	 * If no other predicate can be found, no swapping of strong-negation will occur
	 */
	public SwapStrongNegationModificationRule(int p_minApplications, int p_maxApplications, boolean p_requireExistingPredicate) {
		super(p_minApplications, p_maxApplications);
		requireExistingObject = p_requireExistingPredicate;
	}

	@Override
	protected List<Literal> findApplicableObjects(List<LineBase> p_program) {
		List<Literal> result = new ArrayList<Literal>();

		for (LineBase l : p_program) {
			if (!GringoRule.class.isAssignableFrom(l.getClass())) {
				continue;
			}
			GringoRule g = (GringoRule) l;

			if (g.getHead() != null) {
				for (Literal m : g.getHead()) {
					if (!Predicate.class.isAssignableFrom(m.getClass())) {
						continue;
					}
					if (m.isModified()) {
						continue;
					}
					if (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.HEAD) {
						result.add(m);
					}
				}
			}

			if (g.getBody() != null) {
				for (Literal m : g.getBody()) {
					if (!Predicate.class.isAssignableFrom(m.getClass())) {
						continue;
					}
					if (m.isModified()) {
						continue;
					}
					if (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.BODY) {
						result.add(m);
					}
				}
			}
		}
		
		// Compares only among collected candidates, so with a HEAD or BODY target a matching
		// predicate on the other side is not counted.
		if (requireExistingObject) {
			ArrayList<Literal> toRemove = new ArrayList<Literal>();
			
			for (Literal lit : result) {
				boolean found = false;
				for (Literal lit2 : result) {
					if (lit == lit2) {
						continue;
					}
					// Arity is compared before the casts; every entry passed the Predicate check
					// above, so the casts hold.
					if (lit.getArity() == lit2.getArity()) {
						Predicate pred = (Predicate)lit;
						Predicate pred2 = (Predicate)lit2;
						// The same predicate with the other strong negation, which modifyLiteral flips.
						if (pred.isNegated() != pred2.isNegated() &&
							pred.getIdentifier().equals(pred2.getIdentifier())) {
							found = true;
							break;
						}
					}
				}
				if (!found) {
					toRemove.add(lit);
				}
			}
			
			result.removeAll(toRemove);
		}

		return result;
	}
	
	@Override
	public ModificationRuleTypeEnum getRuleTypeEnum() {
		return ModificationRuleTypeEnum.SSN;
	}
	
	/**
	 * Getter for value SwapStrongNegationModificationRule.requireExistingObject
	 * @return value SwapStrongNegationModificationRule.requireExistingObject
	 */
	public boolean isRequireExistingObject() {
		return requireExistingObject;
	}
	
	@Override
	protected void modifyLiteral(Literal p_lit) {
		Predicate pred = (Predicate)p_lit;
		pred.setNegated(!pred.isNegated());
		
		if (writeComments) {
			// The new state is read after flipping, so the comment says which way the swap went.
			if (pred.isNegated()) {
				p_lit.addSucceedingComment(COMMENT_ADDED);
			}
			else {
				p_lit.addSucceedingComment(COMMENT_REMOVED);
			}
		}
	}
	
	/**
	 * Setter for value SwapStrongNegationModificationRule.requireExistingObject
	 * @param p_requireExistingObject new value
	 */
	public void setRequireExistingObject(boolean p_requireExistingObject) {
		requireExistingObject = p_requireExistingObject;
	}
}
