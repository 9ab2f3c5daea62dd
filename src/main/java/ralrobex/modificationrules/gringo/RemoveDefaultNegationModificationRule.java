/*
 * Removes the "not" default negation from signed body literals, one literal per modifyLiteral
 * call, using the inherited allowsDefaultNegation test to pick candidates.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;

import java.util.ArrayList;
import java.util.List;

public class RemoveDefaultNegationModificationRule extends SwitchDefaultNegationModificationRule {

	public RemoveDefaultNegationModificationRule() {
		super();
	}
	
	public RemoveDefaultNegationModificationRule(int minApplication, int maxApplication) {
		super(minApplication, maxApplication);
	}
	
	
	@Override
	protected List<Literal> findApplicableObjects(List<LineBase> program) {
		List<Literal> result = new ArrayList<Literal>();
		for (LineBase line : program) {
			if (GringoRule.class
					.isAssignableFrom(line.getClass())) {
				GringoRule rule = (GringoRule) line;
				// Only rule bodies are searched, and mrRuleTarget is not consulted here.
				if (rule.getBody() != null)
					for (Literal lit : rule.getBody())
						if (allowsDefaultNegation(lit.getClass())
								&& !lit.isModified() && lit.isSigned())
							result.add(lit);
			}
		}
		return result;
	}
	
	@Override
	protected void modifyLiteral(Literal lit) {
		// Clearing the signed flag drops the negation while the literal stays in its place in the
		// body.
		lit.setSigned(false);
		if (this.writeComments)
			lit.addSucceedingComment("%*ModificationNote: removed default-negation \"not\" *%");
	}

}
