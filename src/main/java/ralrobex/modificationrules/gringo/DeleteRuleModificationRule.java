/*
 * Deletes whole rules from a program list at random. findApplicableRules filters the rules by
 * ruleType: facts, constraints, proper rules or all. apply makes repeated passes over them,
 * removing each unmodified, non-tabu rule with a fixed probability and optionally leaving a
 * comment line in its place. getRuleTypeEnum maps ruleType to a separate type key, so setRuleType
 * should be called before apply.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.CommentLine;
import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes rules, based on the defined application settings (min, max)
 *
 */
public class DeleteRuleModificationRule extends AbstractModificationRule
{
    /**
     * Defaults to ALL in both constructors.
     */
    private LogicRuleTypeEnum ruleType;

    public DeleteRuleModificationRule()
    {
        super();
        ruleType = LogicRuleTypeEnum.ALL;
    }

    public DeleteRuleModificationRule(int min, int max)
    {
        super(min, max);
        ruleType = LogicRuleTypeEnum.ALL;
    }

    @Override
    public int apply(List<LineBase> program)
    {
        List<GringoRule> applicableRules = findApplicableRules(program);
        if (applicableRules.size() == 0)
            return 0;

        int ruleApplied = 0;
        // The chance per rule aims at the midpoint of min and max in each pass. For example, min
        // 1, max 3 and 8 rules give 4 / 16 = 0.25. With few rules the chance can exceed 1, and
        // then every eligible rule is deleted until max is reached.
        double chance = (double) (this.minApplication + this.maxApplication) / (2 * applicableRules.size());
        int noApplicapleObject = applicableRules.size();
        do
        {
            // Counts the rules still open in this pass. Skipped and deleted rules decrement it,
            // and once it reaches 0 the do-while stops.
            noApplicapleObject = applicableRules.size();
            int objectIndex = -1;
            for (GringoRule rule : applicableRules)
            {
                objectIndex++;

                // skip previously modified rules
                if (rule.isModified())
                {
                    noApplicapleObject--;
                    continue;
                }
                // Tabu entries are keyed by the rule's position in the applicable list, not in the
                // program.
                if (this.useMemory && this.tabuList.isTabu(getRuleTypeEnum(), 1, objectIndex))
                {
                    noApplicapleObject--;
                    continue;
                }

                double randomValue = random.nextDouble();
                if (!(randomValue <= chance))
                    continue;

                // Inserting the comment at the deleted rule's own index keeps the following lines
                // in order, and the comment takes the rule's start line number.
                int index = program.indexOf(rule);
                program.remove(index);
                if (this.writeComments)
                    program.add(index, new CommentLine("%* ModificationNote: The following rule has been removed: " + GringoRuleUtil.withoutComments(rule.toOutputString()) + " *%", rule.getStartLineNo()));
                // Marking the rule modified makes later passes skip it, because applicableRules
                // still contains it.
                rule.setModified(true);
                ruleApplied++;
                noApplicapleObject--;
                if (this.useMemory)
                    this.tabuList.setTabu(getRuleTypeEnum(), 1, objectIndex);
                // Stops at max. The do-while reruns passes only while fewer than min rules have
                // been deleted and some remain open.
                if (ruleApplied == this.maxApplication)
                    break;
            }

        } while (noApplicapleObject > 0 && ruleApplied < this.maxApplication && ruleApplied < this.minApplication);
        return ruleApplied;
    }

    /**
     * A fact has a non-empty head and no body, a constraint the reverse, and a proper rule both.
     * Null and empty lists are treated alike.
     */
    private List<GringoRule> findApplicableRules(List<LineBase> program)
    {
        List<GringoRule> result = new ArrayList<>();
        GringoRule rule;
        for (LineBase line : program)
        {
            if (GringoRule.class.isAssignableFrom(line.getClass()))
            {
                rule = (GringoRule) line;
                switch (this.ruleType)
                {
                    case FACT:
                        if (rule.getHead() != null && !rule.getHead().isEmpty())
                        {
                            if (rule.getBody() == null || rule.getBody().isEmpty())
                            {
                                result.add(rule);
                            }
                        }
                        break;
                    case CONSTRAINT:
                        if (rule.getHead() == null || rule.getHead().isEmpty())
                        {
                            if (rule.getBody() != null && !rule.getBody().isEmpty())
                            {
                                result.add(rule);
                            }
                        }
                        break;
                    case PROPER:
                        if (rule.getHead() != null && !rule.getHead().isEmpty())
                        {
                            if (rule.getBody() != null && !rule.getBody().isEmpty())
                            {
                                result.add(rule);
                            }
                        }
                        break;
                    case ALL:
                    default:
                        result.add(rule);
                        break;
                }
            }
        }
        return result;
    }

    public LogicRuleTypeEnum getRuleType()
    {
        return ruleType;
    }

    @Override
    public ModificationRuleTypeEnum getRuleTypeEnum()
    {
        // RDC and RDF keep their own tabu entries; proper rules and all rules are RDP.
        switch (this.ruleType)
        {
            case CONSTRAINT:
                return ModificationRuleTypeEnum.RDC;
            case FACT:
                return ModificationRuleTypeEnum.RDF;
            default:
                return ModificationRuleTypeEnum.RDP;
        }
    }

    public void setRuleType(LogicRuleTypeEnum ruleType)
    {
        this.ruleType = ruleType;
    }
}
