/*
 * Shifts one bound of a range term (lower..upper) in Gringo rules by one. findApplicableObjects
 * gathers unmodified RangeTerm literals found inside unmodified head or body literals, limited by
 * mrRuleTarget, and modifyLiteral changes one such term per call. Numeric constant bounds are
 * rewritten in place, while any other bound is replaced by a MathTerm that adds or subtracts 1.
 * When both bounds are constants one apart, the change always widens the range.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.ConstTerm;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.MathTerm;
import ralrobex.parser.gringo.RangeTerm;

import java.util.ArrayList;
import java.util.List;

public class RangeTermModificationRule extends AbstractLiteralModificationRule {

	public RangeTermModificationRule() {
		super();
	}

	public RangeTermModificationRule(int minApplication, int maxApplication) {
		super(minApplication, maxApplication);
	}

	@Override
	protected List<Literal> findApplicableObjects(List<LineBase> program) {
		List<Literal> result = new ArrayList<Literal>();
		for (LineBase line : program) {
			if (GringoRule.class.isAssignableFrom(line.getClass())) {
				GringoRule rule = (GringoRule) line;
				if (rule.getHead() != null
						&& (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.HEAD)) {
					for (Literal lit : rule.getHead()) {
						if (lit.isModified()) {
							continue;
						}
						// Range terms are looked up inside each head literal, and each one is also
						// checked for its own modified flag, because the enclosing literal's flag
						// does not cover it.
						List<Literal> tmpList = Literal.findClassesByType(RangeTerm.class, lit);
						for (Literal mt : tmpList) {
							if (!mt.isModified()) {
								result.add(mt);
							}
						}
					}
				}

				if (rule.getBody() != null && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.BODY)) {
					for (Literal lit : rule.getBody()) {
						if (lit.isModified()) {
							continue;
						}
						List<Literal> tmpList = Literal.findClassesByType(RangeTerm.class, lit);
						for (Literal mt : tmpList) {
							if (!mt.isModified()) {
								result.add(mt);
							}
						}
					}
				}
			}
		}
		return result;
	}

	@Override
	public ModificationRuleTypeEnum getRuleTypeEnum() {
		return ModificationRuleTypeEnum.TODO;
	}

	@Override
	protected void modifyLiteral(Literal lit) {
		// Two independent coin flips decide which bound moves and, when the direction is free,
		// whether it goes up or down.
		boolean modifyLower = random.nextBoolean();
		boolean shouldIncrement = random.nextBoolean();
		RangeTerm rangeTerm = (RangeTerm) lit;
		Integer lower = null, upper = null;
		// Only ConstTerm bounds are read as numbers; Integer.valueOf throws NumberFormatException
		// if such an identifier is not a decimal integer. A bound left null here later selects the
		// MathTerm path.
		if (ConstTerm.class.isAssignableFrom(rangeTerm.getLowerRange().getClass())) {
			lower = Integer.valueOf(rangeTerm.getLowerRange().getIdentifier());
		}
		if (ConstTerm.class.isAssignableFrom(rangeTerm.getUpperRange().getClass())) {
			upper = Integer.valueOf(rangeTerm.getUpperRange().getIdentifier());
		}

		// bounds differing by one must not be moved towards each other
		boolean onlyOneDifferent = false;
		// Example: for 3..4 this is true, so moving the lower bound yields 2..4 and moving the
		// upper bound yields 3..5, whatever shouldIncrement is. If either bound is not a constant,
		// it stays false.
		if (lower != null && upper != null && (lower.intValue() + 1 == upper.intValue()))
			onlyOneDifferent = true;

		if (modifyLower) {
			Literal lowerRange = rangeTerm.getLowerRange();
			if (lower != null) {
				// A true shouldIncrement raises the bound and a false one lowers it; lowering the
				// lower bound widens the range, e.g. 2..7 becomes 1..7, while raising it gives
				// 3..7.
				if (onlyOneDifferent || !shouldIncrement) {
					lowerRange.setIdentifier(Integer.toString(lower.intValue() - 1));
					if (writeComments)
						lowerRange.addSucceedingComment(
								"%* ModificationNote: lower value has been decreased. Original value was " + lower
										+ "  *%");
				} else {
					lowerRange.setIdentifier(Integer.toString(lower.intValue() + 1));
					if (writeComments)
						lowerRange.addSucceedingComment(
								"%* ModificationNote: lower value has been increased. Original value was " + lower
										+ "  *%");
				}
			} else {
				if (onlyOneDifferent || !shouldIncrement) {
					// A non-constant bound such as N becomes the expression N-1 with the bound's
					// line number; since the bound object is replaced, the note is attached to the
					// range term itself.
					MathTerm mathTerm = new MathTerm("-", lowerRange,
							new ConstTerm(1, lowerRange.getLineNo()), lowerRange.getLineNo());
					rangeTerm.setLowerRange(mathTerm);
					if (writeComments)
						rangeTerm.addSucceedingComment(
								"%* ModificationNote: lower value has been decreased. Original value was " + lower
										+ "  *%");
				} else {
					MathTerm mathTerm = new MathTerm("+", lowerRange,
							new ConstTerm(1, lowerRange.getLineNo()), lowerRange.getLineNo());
					rangeTerm.setLowerRange(mathTerm);
					if (writeComments)
						rangeTerm.addSucceedingComment(
								"%* ModificationNote: lower value has been increased. Original value was " + lower
										+ "  *%");
				}
			}
		} else {
			Literal upperRange = rangeTerm.getUpperRange();
			if (upper != null) {// upper range is a constant
				// Raising the upper bound widens the range, so it is also the forced choice for
				// bounds one apart, e.g. 5..9 becomes 5..10, or 5..8 when lowered.
				if (onlyOneDifferent || shouldIncrement) {
					upperRange.setIdentifier(Integer.toString(upper.intValue() + 1));
					if (writeComments)
						upperRange.addSucceedingComment(
								"%* ModificationNote: upper value has been increased. Original value was " + upper
										+ "  *%");
				} else {
					upperRange.setIdentifier(Integer.toString(upper.intValue() - 1));
					if (writeComments)
						upperRange.addSucceedingComment(
								"%* ModificationNote: upper value has been decreased. Original value was " + upper
										+ "  *%");
				}
			} else {// upper range is not a constant -> use mathterm
				if (onlyOneDifferent || shouldIncrement) {
					MathTerm mathTerm = new MathTerm("+", upperRange,
							new ConstTerm(1, upperRange.getLineNo()), upperRange.getLineNo());
					rangeTerm.setUpperRange(mathTerm);
					if (writeComments)
						rangeTerm.addSucceedingComment(
								"%* ModificationNote: upper value has been increased. Original value was " + upper
										+ "  *%");
				} else {
					MathTerm mathTerm = new MathTerm("-", upperRange,
							new ConstTerm(1, upperRange.getLineNo()), upperRange.getLineNo());
					rangeTerm.setUpperRange(mathTerm);
					if (writeComments)
						rangeTerm.addSucceedingComment(
								"%* ModificationNote: upper value has been decreased. Original value was " + upper
										+ "  *%");
				}

			}
		}
	}
}
