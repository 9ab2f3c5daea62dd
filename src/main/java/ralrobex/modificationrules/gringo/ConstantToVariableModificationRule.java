/*
 * Replaces a lowercase constant term in a rule with a variable. findApplicableObjects walks each
 * rule and gathers the distinct variable names used anywhere in its head and body. It then pairs
 * each eligible term in the targeted parts with its parent literal and with that rule's list of
 * names. The indexed modifyLiteral builds a new VarTerm named after one of those existing
 * variables and returns it, leaving the original term unchanged.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.Term;
import ralrobex.parser.gringo.VarTerm;

import common.Pair;
import common.Tripple;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

public class ConstantToVariableModificationRule extends AbstractReplacementLiteralModificationRule<String>
{

    protected static final String COMMENT_CONSTANT_TO_VARIABLE = "%*ModificationNote: term has been modified from a constant to a variable*%";

    public ConstantToVariableModificationRule()
    {
        super();
    }
    
    public ConstantToVariableModificationRule(int minApplication, int maxApplication)
    {
        super(minApplication, maxApplication);
    }

    /**
     * Accepts only terms without subterms whose identifier starts with an ASCII lowercase letter.
     * For example, "red" or "a1" pass, while "X", "_", "1" and f(a) fail. The argument must be a
     * Term, or the cast throws.
     */
    private boolean checkPreconditions(Literal lit)
    {
        Term term = (Term) lit;
        //term must not have any subterms
        if (term.getTerms() != null && term.getTerms().size() > 0)
            return false;
        //the identifier must start with a small letter
        if (Pattern.matches("[a-z].*", term.getIdentifier()))
            return true;
        else
            return false;
    }

    @Override
    protected List<Tripple<Literal, Literal, List<String>>> findApplicableObjects(List<LineBase> program)
    {
        List<Tripple<Literal, Literal, List<String>>> result = new ArrayList<>();
        GringoRule rule;
        for (LineBase line : program)
        {
            if (GringoRule.class.isAssignableFrom(line.getClass()))
            {
                rule = (GringoRule) line;
                // Names are collected from the head and body regardless of mrRuleTarget, so a body
                // constant may become a variable that so far appears only in the head. The set
                // removes duplicates, and since its iteration order is not defined, neither is the
                // order of the list.
                HashSet<String> variables = new HashSet<>();
                if (rule.getHead() != null && !rule.getHead().isEmpty())
                {
                    for (Literal lit : rule.getHead())
                    {
                        List<VarTerm> tmp = lit.getVariables();
                        if (tmp != null && tmp.size() > 0)
                        {
                            for (Literal l2 : tmp)
                            {
                                variables.add(l2.getIdentifier());
                            }
                        }
                    }
                }
                if (rule.getBody() != null && !rule.getBody().isEmpty())
                {
                    for (Literal lit : rule.getBody())
                    {
                        List<VarTerm> tmp = lit.getVariables();
                        if (tmp != null && tmp.size() > 0)
                        {
                            for (Literal l2 : tmp)
                            {
                                variables.add(l2.getIdentifier());
                            }
                        }
                    }
                }
                // One list is shared by every tripple of this rule; a rule with no variables gives
                // an empty list.
                List<String> variableNames = new ArrayList<>(variables);

                if (rule.getHead() != null && (this.mrRuleTarget == RuleTargetEnum.ALL || this.mrRuleTarget == RuleTargetEnum.HEAD))
                {
                    // Each pair holds a term and its parent literal. Unmodified terms that pass
                    // checkPreconditions become candidates, carrying that parent along.
                    List<Pair<Literal, Literal>> termList = Literal.findClassesByTypeWithParent(Term.class, rule.getHead(), null);
                    for (Pair<Literal, Literal> pair : termList)
                    {
                        if (checkPreconditions(pair.getFirst()) && !pair.getFirst().isModified())
                        {
                            result.add(new Tripple<>(pair.getFirst(), pair.getSecond(), variableNames));
                        }
                    }
                }
                if (rule.getBody() != null && (this.mrRuleTarget == RuleTargetEnum.ALL || this.mrRuleTarget == RuleTargetEnum.BODY))
                {
                    List<Pair<Literal, Literal>> termList = Literal.findClassesByTypeWithParent(Term.class, rule.getBody(), null);
                    for (Pair<Literal, Literal> pair : termList)
                    {
                        if (checkPreconditions(pair.getFirst()) && !pair.getFirst().isModified())
                        {
                            result.add(new Tripple<>(pair.getFirst(), pair.getSecond(), variableNames));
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
        return ModificationRuleTypeEnum.TCV;
    }

    protected Literal modifyLiteral(Pair<Literal, Literal> pair)
    {
        // Capitalises the constant's first letter to form a variable name, so "item" gives "Item".
        String name = pair.getFirst().getIdentifier().substring(0, 1).toUpperCase() + pair.getFirst().getIdentifier().substring(1);
        Literal newLit = new VarTerm(name, pair.getFirst().getLineNo());
        if (this.writeComments)
            newLit.addSucceedingComment(COMMENT_CONSTANT_TO_VARIABLE);
        return newLit;
    }

    @Override
    protected Literal modifyLiteral(Tripple<Literal, Literal, List<String>> tripple, int index)
    {
        // The index selects a name from the rule's variable list, so it must lie between 0 and
        // size minus 1. The result is a fresh VarTerm on the constant's line.
        Literal newLit = new VarTerm(tripple.getThird().get(index), tripple.getFirst().getLineNo());
        if (this.writeComments)
            newLit.addSucceedingComment(COMMENT_CONSTANT_TO_VARIABLE);
        return newLit;
    }
}
