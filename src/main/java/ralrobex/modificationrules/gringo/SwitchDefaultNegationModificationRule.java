/*
 * Toggles the default negation "not" on literals in the bodies of gringo rules.
 * findApplicableObjects collects body literals that are neither terms nor relation literals and
 * are not yet modified. A literal that is already negated always qualifies; an unnegated one
 * qualifies only if negating it keeps the rule safe by GringoRuleUtil.checkSafety. modifyLiteral
 * flips the sign and, with writeComments, attaches a note saying whether "not" was added or
 * removed.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.RelLit;
import ralrobex.parser.gringo.Term;

import java.util.ArrayList;
import java.util.List;

public class SwitchDefaultNegationModificationRule extends AbstractLiteralModificationRule
{
	public static final String COMMENT_ADDED = "%*ModificationNote: added default-negation \"not\" *%";
	public static final String COMMENT_REMOVED = "%*ModificationNote: removed default-negation \"not\" *%";
	
	public SwitchDefaultNegationModificationRule()
	{
		super();
	}
	
	public SwitchDefaultNegationModificationRule(int minApplication, int maxApplication)
	{
		super(minApplication, maxApplication);
	}
	
	/**
	 * Checks if a Literal of a type may be preceded by default negation
	 * @param clazz A class which shall be checked for possible default negation
	 * @return true if a default negation is allowed, false otherwise
	 */
	protected boolean allowsDefaultNegation(Class<? extends Literal> clazz)
	{
		// Terms and relation literals, and any subclass of them, never take a "not", so they are
		// never candidates.
		if (Term.class.isAssignableFrom(clazz))
		{
			return false;
		}
		if (RelLit.class.isAssignableFrom(clazz))
		{
			return false;
		}
		return true;
	}

	@Override
	protected List<Literal> findApplicableObjects(List<LineBase> program)
	{
		List<Literal> result = new ArrayList<Literal>();
		for (LineBase line : program)
		{
			if (GringoRule.class.isAssignableFrom(line.getClass()))
			{
				GringoRule rule = (GringoRule)line;
				if (rule.getBody() == null)
				{
					continue;
				}
				for (Literal lit : rule.getBody())
				{
					if (allowsDefaultNegation(lit.getClass()))
					{
						// Literals already changed by an earlier application are skipped, so one
						// pass never switches the same literal twice.
						if (lit.isModified())
						{
							continue;
						}
						if (lit.isSigned())
						{
							result.add(lit);
						}
						else
						{
							// negate temporarily to check that the rule stays safe
							lit.setSigned(true);
							// The safety check sees the rule with this literal negated, because
							// the sign was set just above.
							if (GringoRuleUtil.checkSafety(rule))
							{
								result.add(lit);
							}
							// Restores the original sign whatever the check returned, so the scan
							// leaves the program unchanged.
							lit.setSigned(false);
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
		return ModificationRuleTypeEnum.SDN;
	}

	@Override
	protected void modifyLiteral(Literal lit)
	{
		// Flips the sign whichever way it stood, so the same method both adds and removes the
		// negation.
		lit.setSigned(!lit.isSigned());
		if (writeComments)
		{
			if (lit.isSigned())
			{
				lit.addSucceedingComment(COMMENT_ADDED);
			}
			else
			{
				lit.addSucceedingComment(COMMENT_REMOVED);
			}
		}
	}
}
