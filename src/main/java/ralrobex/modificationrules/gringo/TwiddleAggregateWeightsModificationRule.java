/*
 * Nudges, by one, the explicit weights of conditional literals inside aggregates.
 * findApplicableObjects scans rule heads, bodies or both, as mrRuleTarget selects. It skips
 * modified literals, non-aggregates and aggregates with curly brackets, and collects each
 * unmodified CondLit that has a non-default weight. modifyLiteral picks increment or decrement at
 * random. A constant weight is rewritten in place, while any other weight is wrapped in a MathTerm
 * such as "W+1" or "W-1".
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.AggregatLiteralBracketsEnum;
import ralrobex.parser.gringo.AggregateLiteral;
import ralrobex.parser.gringo.CondLit;
import ralrobex.parser.gringo.ConstTerm;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.MathTerm;

import java.util.ArrayList;
import java.util.List;

public class TwiddleAggregateWeightsModificationRule extends AbstractLiteralModificationRule
{
	public TwiddleAggregateWeightsModificationRule()
	{
		super();
	}
	
	public TwiddleAggregateWeightsModificationRule(int minApplication, int maxApplication)
	{
		super(minApplication, maxApplication);
	}
	
	public static final String COMMENT_TWIDDL_WEIGHTS_INC = "%*ModificationNote: Weight increased by 1 *%";
	public static final String COMMENT_TWIDDL_WEIGHTS_DEC = "%*ModificationNote: Weight decreased by 1 *%";

	@Override
	protected List<Literal> findApplicableObjects(List<LineBase> program)
	{
		List<Literal> result = new ArrayList<Literal>();
		for (LineBase line : program)
		{
			if (GringoRule.class.isAssignableFrom(line.getClass()))
			{
				GringoRule rule = (GringoRule)line;
				// The head is scanned only when the target is ALL or HEAD; the body block below
				// mirrors this for ALL or BODY.
				if (rule.getHead() != null && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.HEAD))
				{
					for (Literal lit : rule.getHead())
					{
						if (lit.isModified())
						{
							continue;
						}
						if (!(AggregateLiteral.class.isAssignableFrom(lit.getClass())))
						{
							continue;
						}
						AggregateLiteral aggLit = (AggregateLiteral)lit;
						// Aggregates written with curly brackets are left out, so none of their
						// elements become candidates.
						if (aggLit.getBrackets() == AggregatLiteralBracketsEnum.BRACETS_CURLY)
						{
							continue;
						}
						// Collects every CondLit found under this aggregate, so each weighted
						// element is a separate candidate.
						List<Literal> tmpList = Literal.findClassesByType(CondLit.class, lit);
						for (Literal mt : tmpList)
						{
							CondLit cl = (CondLit)mt;
							// Only elements whose weight is written out, not the default, are
							// collected, so modifyLiteral always finds a weight to change.
							if (!mt.isModified() && !cl.hasDefaultWeight())
							{
								result.add(mt);
							}
						}
					}
				}
				if (rule.getBody() != null && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.BODY))
				{
					for (Literal lit : rule.getBody())
					{
						if (lit.isModified())
						{
							continue;
						}
						if (!(AggregateLiteral.class.isAssignableFrom(lit.getClass())))
						{
							continue;
						}
						AggregateLiteral aggLit = (AggregateLiteral)lit;
						if (aggLit.getBrackets() == AggregatLiteralBracketsEnum.BRACETS_CURLY)
						{
							continue;
						}
						List<Literal> tmpList = Literal.findClassesByType(CondLit.class, lit);
						for (Literal mt : tmpList)
						{
							CondLit cl = (CondLit)mt;
							if (!mt.isModified() && !cl.hasDefaultWeight())
							{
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
	public ModificationRuleTypeEnum getRuleTypeEnum()
	{
		return ModificationRuleTypeEnum.ATW;
	}

	@Override
	protected void modifyLiteral(Literal lit)
	{
		CondLit condLit = (CondLit)lit;
		boolean shouldIncrement = random.nextBoolean();
		if (ConstTerm.class.isAssignableFrom(condLit.getWeight().getClass()))
		{
			// A ConstTerm weight is read as an int from its identifier; a non-numeric identifier
			// would make Integer.valueOf throw NumberFormatException.
			int value = Integer.valueOf(condLit.getWeight().getIdentifier());
			// A weight of 1 is never decremented: with value 1 and shouldIncrement false, control
			// falls to the else branch and the weight becomes 2. Other values, including 0 or
			// negatives, may still be decremented.
			if (!shouldIncrement && value != 1)
			{
				condLit.getWeight().setIdentifier(Integer.toString(value - 1));
				if (writeComments)
				{
					condLit.getWeight().addSucceedingComment(COMMENT_TWIDDL_WEIGHTS_DEC);
				}
			}
			else
			{
				condLit.getWeight().setIdentifier(Integer.toString(value + 1));
				if (writeComments)
				{
					condLit.getWeight().addSucceedingComment(COMMENT_TWIDDL_WEIGHTS_INC);
				}
			}
		}
		else
		{
			MathTerm mt;
			if (shouldIncrement)
			{
				// The current weight becomes the left operand, so a weight term W is replaced by
				// W+1; the note is attached to W, not to the new MathTerm.
				mt = new MathTerm("+", condLit.getWeight(), new ConstTerm(1, lit.getLineNo()), lit.getLineNo());
				if (writeComments)
				{
					condLit.getWeight().addSucceedingComment(COMMENT_TWIDDL_WEIGHTS_INC);
				}
			}
			else
			{
				mt = new MathTerm("-", condLit.getWeight(), new ConstTerm(1, lit.getLineNo()), lit.getLineNo());
				if (writeComments)
				{
					condLit.getWeight().addSucceedingComment(COMMENT_TWIDDL_WEIGHTS_DEC);
				}
			}
			// The MathTerm replaces the weight only after the note was added to the old weight
			// term, which now sits inside it.
			condLit.setWeight(mt);
		}
	}
}
