/*
 * Replaces the comparison operator of relation literals with a different one.
 * findApplicableObjects collects unmodified RelLit literals that sit directly in rule heads or
 * bodies, limited by mrRuleTarget, and modifyLiteral draws the new operator at random from
 * operators. With avoidNearlyInequalOperators set, "<", ">" and "!=" are only turned into one of
 * the first three operators.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.RelLit;

import java.util.ArrayList;
import java.util.List;

public class RelationOperatorModificationRule extends AbstractLiteralModificationRule {
	protected static final String COMMENT_RELATION_OPERATOR_MODIFICATION = "%*ModificationNote: relation-operator has been modified. Original operator was ";
	public final static String[] operators = { "==", "<=", ">=", "<", ">", "!=" };
	/**
	 * These three are also the first three entries of operators, so an index drawn against this
	 * list can be used directly on operators.
	 */
	public final static String[] limitedOperatorList = { "==", "<=", ">=" };
	public boolean avoidNearlyInequalOperators = false;

	public RelationOperatorModificationRule() {
		super();
	}

	public RelationOperatorModificationRule(int minApplication, int maxApplication, boolean avoidNearlyInequalOperators) {
		super(minApplication, maxApplication);
		this.avoidNearlyInequalOperators = avoidNearlyInequalOperators;
	}

	private boolean checkPreconditions(Literal lit) {
		if (RelLit.class.isAssignableFrom(lit.getClass())) {
			return true;
		}
		return false;
	}

	@Override
	protected List<Literal> findApplicableObjects(List<LineBase> program) {
		List<Literal> result = new ArrayList<Literal>();
		for (LineBase line : program) {
			if (GringoRule.class.isAssignableFrom(line.getClass())) {
				GringoRule rule = (GringoRule) line;
				if (rule.getHead() != null
						&& (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.HEAD)) {
					for (Literal lit : rule.getHead())
						if (checkPreconditions(lit) && !lit.isModified()) {
							result.add(lit);
						}
				}

				if (rule.getBody() != null && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.BODY))
					for (Literal lit : rule.getBody())
						if (checkPreconditions(lit) && !lit.isModified()) {
							result.add(lit);
						}
			}
		}
		return result;
	}

	@Override
	public ModificationRuleTypeEnum getRuleTypeEnum() {
		return ModificationRuleTypeEnum.LRC;
	}

	public boolean isAvoidNearlyInequalOperators() {
		return avoidNearlyInequalOperators;
	}

	@Override
	protected void modifyLiteral(Literal lit) {
		RelLit relLit = (RelLit) lit;
		// The note is written before the identifier is replaced, so it records the original
		// operator.
		if (this.writeComments)
			relLit.addSucceedingComment(COMMENT_RELATION_OPERATOR_MODIFICATION + lit.getIdentifier() + " *%");
		int index = random.nextInt(operators.length);
		if (!avoidNearlyInequalOperators) {
			// Redraws until the drawn operator differs from the current one; an identifier not in
			// the list keeps the first draw.
			while (operators[index].equals(lit.getIdentifier()))
				index = random.nextInt(operators.length);
		} else {
			// "<", ">" and "!=" become "==", "<=" or ">="; the others are redrawn until the operator
			// differs.
			if (lit.getIdentifier().equals("<") || lit.getIdentifier().equals(">")
					|| lit.getIdentifier().equals("!=")) {
				// Any index from 0 to 2 already differs from the current operator here, so no
				// redraw is needed.
				index = random.nextInt(limitedOperatorList.length);
			} else {
				while (operators[index].equals(lit.getIdentifier()))
					index = random.nextInt(operators.length);
			}
		}
		relLit.setIdentifier(operators[index]);
	}

	public void setAvoidNearlyInequalOperators(boolean avoidNearlyInequalOperators) {
		this.avoidNearlyInequalOperators = avoidNearlyInequalOperators;
	}

}
