/*
 * Shifts one bound of an aggregate literal by one, choosing the bound and the direction at random.
 * findApplicableObjects collects unmodified aggregates that have at least one bound, taken from
 * the targeted rule parts. modifyLiteral then picks a bound. Constant bounds go to
 * changeIntegerBound, which edits them in place. Other terms go to changeBound, which may wrap
 * them in a new arithmetic term that is then written back with setLower or setUpper. When both
 * bounds are equal, the change widens the range instead of making it empty.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.AggregateLiteral;
import ralrobex.parser.gringo.ConstTerm;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.MathTerm;
import ralrobex.parser.gringo.Term;

import java.util.ArrayList;
import java.util.List;

/**
 * Change upper and/or lower bounds of an aggregation.
 */
public class AggregateLiteralModificationRule extends AbstractLiteralModificationRule
{

    public AggregateLiteralModificationRule()
    {
        super();
    }

    public AggregateLiteralModificationRule(int minApplication, int maxApplication)
    {
        super(minApplication, maxApplication);
    }

    /**
     * Edits integer bounds in place; a missing bound counts as 1, but only for the comparisons.
     * Lowering a lower bound of 0 is turned into raising it, and when both bounds are 0 the upper
     * bound is raised instead, so 0..0 becomes 0..1. Equal bounds are always widened, whatever
     * shouldIncrement says: the lower bound is decremented or the upper bound incremented, so 3..3
     * becomes 2..3 or 3..4. Identifiers that are not integers make parseInt throw.
     */
    private void changeIntegerBound(Term lowerConstant, Term upperConstant, boolean modifyLower, boolean shouldIncrement)
    {
        int lower = 1, upper = 1;
        if (lowerConstant != null)
            lower = Integer.parseInt(lowerConstant.getIdentifier());
        if (upperConstant != null)
            upper = Integer.parseInt(upperConstant.getIdentifier());
        boolean sameValue = lower == upper;
        boolean zeroValue = lower == 0;
        if (modifyLower && !shouldIncrement && zeroValue)
        {
            shouldIncrement = true;
        }
        if (modifyLower && shouldIncrement && sameValue && zeroValue)
        {
            modifyLower = false;
        }
        // Example: 2..5 with modifyLower set and shouldIncrement false gives 1..5; with
        // shouldIncrement true it gives 3..5.
        if (modifyLower)
        {
            if (!sameValue && shouldIncrement)
            {
                lowerConstant.setIdentifier(Integer.toString(lower + 1));
                if (this.writeComments)
                    lowerConstant.addSucceedingComment("%* ModificationNote: lower value has been increased. Original value was " + lower + "  *%");
            }
            else
            {
                lowerConstant.setIdentifier(Integer.toString(lower - 1));
                if (this.writeComments)
                    lowerConstant.addSucceedingComment("%* ModificationNote: lower value has been decreased. Original value was " + lower + "  *%");
            }
        }
        else
        {
            // Upper branch: 2..5 when decrementing gives 2..4. A missing lower bound defaults to
            // 1, so a lone upper bound of 1 counts as equal and is raised to 2.
            if (!sameValue && !shouldIncrement)
            {
                upperConstant.setIdentifier(Integer.toString(upper - 1));
                if (this.writeComments)
                    upperConstant.addSucceedingComment("%* ModificationNote: upper value has been decreased. Original value was " + upper + "  *%");
            }
            else
            {
                upperConstant.setIdentifier(Integer.toString(upper + 1));
                if (this.writeComments)
                    upperConstant.addSucceedingComment("%* ModificationNote: upper value has been increased. Original value was " + upper + "  *%");
            }
        }
    }

    @Override
    protected List<Literal> findApplicableObjects(List<LineBase> program)
    {
        List<Literal> result = new ArrayList<>();
        GringoRule rule;
        for (LineBase line : program)
        {
            if (GringoRule.class.isAssignableFrom(line.getClass()))
            {
                rule = (GringoRule) line;
                if (rule.getHead() != null && (this.mrRuleTarget == RuleTargetEnum.ALL || this.mrRuleTarget == RuleTargetEnum.HEAD))
                {
                    for (Literal lit : rule.getHead())
                    {
                        if (lit.isModified())
                            continue;
                        // Aggregates are gathered per head literal through findClassesByType. Only
                        // unmodified ones with a lower or an upper bound are kept, because only
                        // those can be shifted.
                        List<Literal> tmpList = Literal.findClassesByType(AggregateLiteral.class, lit);
                        for (Literal mt : tmpList)
                        {
                            AggregateLiteral aggLit = (AggregateLiteral) mt;
                            if (!aggLit.isModified() && (aggLit.getLower() != null || aggLit.getUpper() != null))
                            {
                                result.add(mt);
                            }
                        }
                    }
                }
                // The body is scanned the same way as the head, so with target ALL a rule can
                // yield candidates from both parts.
                if (rule.getBody() != null && (this.mrRuleTarget == RuleTargetEnum.ALL || this.mrRuleTarget == RuleTargetEnum.BODY))
                {
                    for (Literal lit : rule.getBody())
                    {
                        if (lit.isModified())
                            continue;
                        List<Literal> tmpList = Literal.findClassesByType(AggregateLiteral.class, lit);
                        for (Literal mt : tmpList)
                        {
                            AggregateLiteral aggLit = (AggregateLiteral) mt;
                            if (!aggLit.isModified() && (aggLit.getLower() != null || aggLit.getUpper() != null))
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
        return ModificationRuleTypeEnum.ATA;
    }

    @Override
    protected void modifyLiteral(Literal lit)
    {
        AggregateLiteral aggregateLiteral = (AggregateLiteral) lit;
        Term lowerConstant = aggregateLiteral.getLower();
        Term upperConstant = aggregateLiteral.getUpper();

        //false == upper-change; true  == lower-change
        boolean modifyLower = random.nextBoolean();
        boolean shouldIncrement = random.nextBoolean();

        // Null bounds override the coin flip: a missing lower bound forces the upper one, and a
        // missing upper bound forces the lower one. findApplicableObjects excludes aggregates that
        // have neither.
        if (lowerConstant == null)
            modifyLower = false;
        if (upperConstant == null)
            modifyLower = true;

        // ConstTerm instances here are expected to hold integer identifiers, since
        // changeIntegerBound parses them.
        if ((lowerConstant == null || ConstTerm.class.isAssignableFrom(lowerConstant.getClass())) && (upperConstant == null || ConstTerm.class.isAssignableFrom(upperConstant.getClass())))
        {
            //both are constant integers (or missing)
            changeIntegerBound(lowerConstant, upperConstant, modifyLower, shouldIncrement);
        }
        else
        {
            //the one could be a number and the other not OR neither of both are numbers.
            //Also if both of them are "the same", one needs to be incremented and the other one decremented

            if (lowerConstant != null && upperConstant != null && lowerConstant.toString().equals(upperConstant.toString()))
            {
                //make sure that if both have the same value one is incremented and the other decremented
                if (shouldIncrement && modifyLower)
                {
                    shouldIncrement = false;
                }
                if (!shouldIncrement && !modifyLower)
                {
                    shouldIncrement = true;
                }
            }

            // changeBound returns either the same term edited in place or a new MathTerm, so its
            // result must be stored back on the aggregate.
            if (modifyLower)
            {
                Term newLiteral = changeBound(lit, aggregateLiteral, lowerConstant, shouldIncrement, "lower");
                aggregateLiteral.setLower(newLiteral);
            }
            else
            {
                Term newLiteral = changeBound(lit, aggregateLiteral, upperConstant, shouldIncrement, "upper");
                aggregateLiteral.setUpper(newLiteral);
            }
        }
    }

    /**
     * For a ConstTerm, the value is decremented only when it is above 1, so 1 becomes 2 even when
     * shouldIncrement is false; the term is edited and returned unchanged as an object. Any other
     * term is wrapped as target + 1 or target - 1 in a new MathTerm that carries the literal's
     * line number, and the note is attached to that wrapper.
     */
    private Term changeBound(Literal lit, AggregateLiteral aggregateLiteral, Term target, boolean shouldIncrement, String targetName)
    {
        Term returnValue = target;

        if (ConstTerm.class.isAssignableFrom(target.getClass()))
        {
            int value = Integer.parseInt(target.getIdentifier());
            if (!shouldIncrement && value > 1)
            {
                target.setIdentifier(Integer.toString(value - 1));
                if (this.writeComments)
                    target.addSucceedingComment("%* ModificationNote: " + targetName + " value has been decremented. Original value was " + value + "  *%");
            }
            else
            {
                target.setIdentifier(Integer.toString(value + 1));
                if (this.writeComments)
                    target.addSucceedingComment("%* ModificationNote: " + targetName + " value has been incremented. Original value was " + value + "  *%");
            }
        }
        else
        {
            if (shouldIncrement)
            {
                returnValue = new MathTerm("+", target, new ConstTerm(1, lit.getLineNo()), lit.getLineNo());
                if (this.writeComments)
                    returnValue.addSucceedingComment("%* ModificationNote: " + targetName + " value has been incremented. Original value was " + target.toString() + "  *%");
            }
            else
            {
                returnValue = new MathTerm("-", target, new ConstTerm(1, lit.getLineNo()), lit.getLineNo());
                if (this.writeComments)
                    returnValue.addSucceedingComment("%* ModificationNote: " + targetName + " value has been decremented. Original value was " + target.toString() + "  *%");
            }
        }
        return returnValue;
    }
}
