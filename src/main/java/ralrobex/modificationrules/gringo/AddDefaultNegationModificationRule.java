/*
 * Negates body literals with "not", and only offers literals whose negation still lets the rule
 * pass GringoRuleUtil.checkSafety.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;

import java.util.ArrayList;
import java.util.List;

/***
 * adds default negation to an atom in a literal e.g. a(X, b) ==> not a(X, b)
 */

public class AddDefaultNegationModificationRule extends SwitchDefaultNegationModificationRule {

	public AddDefaultNegationModificationRule()
	{ }
	
	public AddDefaultNegationModificationRule(int minApplication, int maxApplication)
	{
		super(minApplication,maxApplication);
	}
	
	@Override
	protected List<Literal> findApplicableObjects(List<LineBase> program) {

		List<Literal> result = new ArrayList<Literal>();
		for(LineBase line: program)
		{
			if(GringoRule.class.isAssignableFrom(line.getClass()))
			{
				GringoRule rule = (GringoRule)line;
				
				if(rule.getBody()!=null)
				{
					for(Literal lit: rule.getBody())
					{
						if(allowsDefaultNegation(lit.getClass()) 
								&& !lit.isModified()
								&& !lit.isSigned())
						{
							// The literal is negated only for the safety check and reset right
							// after, so the scan leaves the program as it found it; literals that
							// are already signed or modified are never offered.
							lit.setSigned(true);
							
							if(GringoRuleUtil.checkSafety(rule))
								result.add(lit);
							
							lit.setSigned(false);
						}
					}
				}
			}
		}
		
		return result;
	}
	
	
	@Override
	protected void modifyLiteral(Literal lit) {

		lit.setSigned(true);
		// The note is attached after the literal only when comments are turned on.
		if(writeComments)
			lit.addSucceedingComment("%*ModificationNote: added default-negation \"not\" *%");
	}
}
