/*
 * Adds a strong-negation sign "-" to predicates. findApplicableObjects gathers unmodified,
 * non-negated predicates from the rule heads and/or bodies that mrRuleTarget selects, and
 * modifyLiteral negates one of them in place. When requireExistingObject is set, a candidate is
 * kept only if a negated predicate with the same identifier and arity occurs in the scanned parts.
 * This restricts the change to predicates the program already uses in negated form.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.Predicate;

import java.util.ArrayList;
import java.util.List;

public class AddStrongNegationModificationRule extends SwapStrongNegationModificationRule
{

    public AddStrongNegationModificationRule()
    {
        super();
    }

    public AddStrongNegationModificationRule(int minApplication, int maxApplication)
    {
        super(minApplication, maxApplication);
    }

    public AddStrongNegationModificationRule(int minApplication, int maxApplication, boolean requireExistingPredicate)
    {
        super(minApplication, maxApplication, requireExistingPredicate);
    }

    @Override
    protected List<Literal> findApplicableObjects(List<LineBase> program)
    {
        // Holds the candidates to negate. negatedLiterals holds the already-negated predicates and
        // is filled only when requireExistingObject needs them for matching.
        List<Literal> result = new ArrayList<>();
        List<Literal> negatedLiterals = new ArrayList<>();
        GringoRule rule;
        Predicate pred;
        for (LineBase line : program)
        {
            if (GringoRule.class.isAssignableFrom(line.getClass()))
            {
                rule = (GringoRule) line;
                if (rule.getHead() != null && (this.mrRuleTarget == RuleTargetEnum.ALL || this.mrRuleTarget == RuleTargetEnum.HEAD))
                {
                    for (Literal lit : rule.getHead())
                    {
                        // Modified literals are skipped so that one predicate is not changed
                        // twice, and literals that are not predicates are ignored.
                        if (Predicate.class.isAssignableFrom(lit.getClass()) && !lit.isModified())
                        {
                            pred = (Predicate) lit;
                            if (!pred.isNegated())
                            {
                                result.add(lit);
                            }
                            else
                            {
                                if (requireExistingObject)
                                    negatedLiterals.add(lit);
                            }
                        }
                    }
                }
                // Negated predicates found in the body go into the same match list as those from
                // the head, so a body -p of arity 1 qualifies a head p of arity 1, and the
                // reverse.
                if (rule.getBody() != null && (this.mrRuleTarget == RuleTargetEnum.ALL || this.mrRuleTarget == RuleTargetEnum.BODY))
                {
                    for (Literal lit : rule.getBody())
                    {
                        if (Predicate.class.isAssignableFrom(lit.getClass()) && !lit.isModified())
                        {
                            pred = (Predicate) lit;
                            if (!pred.isNegated())
                            {
                                result.add(lit);
                            }
                            else
                            {
                                if (requireExistingObject)
                                    negatedLiterals.add(lit);
                            }
                        }
                    }
                }
            }
        }
        // Filters by signature. For example, with p(X) and -p(a), both of arity 1, p(X) stays,
        // while q(a) is dropped when no negated q of arity 1 was seen. Only the parts scanned
        // under mrRuleTarget count.
        if (requireExistingObject)
        {
            ArrayList<Literal> toRemove = new ArrayList<>();
            for (Literal lit : result)
            {
                boolean found = false;
                for (Literal unNegLit : negatedLiterals)
                {
                    if (unNegLit.getIdentifier().equals(lit.getIdentifier()) && unNegLit.getArity() == lit.getArity())
                    {
                        found = true;
                        break;
                    }
                }
                if (!found)
                    toRemove.add(lit);
            }
            // Removals are collected in a separate list first so that result is not changed while
            // it is being iterated.
            result.removeAll(toRemove);
            return result;
        }
        else
            return result;
    }

    @Override
    protected void modifyLiteral(Literal lit)
    {
        // The cast relies on findApplicableObjects returning only Predicate instances. The flag is
        // set on the literal object held by the program, so the program changes directly.
        Predicate pred = (Predicate) lit;
        pred.setNegated(true);
        if (this.writeComments)
            lit.addSucceedingComment("%* ModificationNote: added strong-negation \"-\" *%");
    }
}
