package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.VarTerm;

import common.Pair;
import common.Tripple;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rule type "TRV"
 * 
 * Renames a variable. This will preserve safety of the rule.
 * To preserve the grounding correctness, a second variable in the same rule has to be found.
 */
public class RenameVariableModificationRule extends AbstractReplacementLiteralModificationRule<String> {
	/**
	 * Constructor
	 */
	public RenameVariableModificationRule() {
	}
	
	/**
	 * Constructor
	 * @param p_minApplications minimum applications of this rule in one run
	 * @param p_maxApplications maximum applications of this rule in one run
	 */
	public RenameVariableModificationRule(int p_minApplications, int p_maxApplications) {
		super(p_minApplications, p_maxApplications);
	}
	
	protected static final String COMMENT_RENAME_VARIABLE = "%*ModificationNote: variable has been renamed*%";
	
	@Override
	protected List<Tripple<Literal, Literal, List<String>>> findApplicableObjects(List<LineBase> p_program) {
		List<Tripple<Literal, Literal, List<String>>> result = new ArrayList<Tripple<Literal, Literal, List<String>>>();
		
		for (LineBase l : p_program) {
			if (GringoRule.class.isAssignableFrom(l.getClass())) {
				GringoRule rule = (GringoRule)l;
				
				//find variables
				Set<String> variables = new HashSet<String>();
				if (rule.getHead() != null && !rule.getHead().isEmpty()) {
					for (Literal lit : rule.getHead()) {
						List<VarTerm> vars = lit.getVariables();
						if (vars != null && vars.size() > 0) {
							for (VarTerm var : vars) {
								variables.add(var.getIdentifier());
							}
						}
					}
				}
				if (rule.getBody() != null && !rule.getBody().isEmpty()) {
					for (Literal lit : rule.getBody()) {
						List<VarTerm> vars = lit.getVariables();
						if (vars != null && vars.size() > 0) {
							for (VarTerm var : vars) {
								variables.add(var.getIdentifier());
							}
						}
					}
				}
				
				// The variable set above spans head and body even when only one side is targeted,
				// so head variables may be renamed to body-only names and vice versa.
				if (rule.getHead() != null && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.HEAD)) {
					//find literals with variables in the head
					List<Pair<Literal, Literal>> litVars = Literal.findClassesByTypeWithParent(VarTerm.class, rule.getHead(), null);
					
					for (Pair<Literal, Literal> pair : litVars) {
						VarTerm var = (VarTerm)pair.getFirst();
						String oldIdentifier = var.getIdentifier();
						List<String> values = new ArrayList<String>();
						for (String otherVar : variables) {
							if (oldIdentifier.equals(otherVar)) {
								continue;
							}
							
							// Each candidate name is tried in place on the live rule, so the
							// safety check sees the rule exactly as it would look after renaming.
							var.setIdentifier(otherVar);
							if (GringoRuleUtil.checkSafety(rule)) {
								values.add(otherVar);
							}
						}
						
						// Restores the original name after trying candidates; without this the
						// search would leave the rule renamed to the last candidate tried.
						var.setIdentifier(oldIdentifier);
						
						// A variable with no safe alternative yields no entry, so every stored
						// list has at least one element for the index passed to modifyLiteral.
						if (values.size() > 0) {
							result.add(new Tripple<Literal, Literal, List<String>>(var, pair.getSecond(), values));
						}
					}
				}
				
				if (rule.getBody() != null && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.BODY)) {
					//find literals with variables in the body
					List<Pair<Literal, Literal>> litVars = Literal.findClassesByTypeWithParent(VarTerm.class, rule.getBody(), null);
					
					for (Pair<Literal, Literal> pair : litVars) {
						VarTerm var = (VarTerm)pair.getFirst();
						String oldIdentifier = var.getIdentifier();
						List<String> values = new ArrayList<String>();
						for (String otherVar : variables) {
							// Unlike the head loop, this tolerates null identifiers; a null
							// otherVar is then set and checked like any other name.
							if (oldIdentifier != null && otherVar != null && oldIdentifier.equals(otherVar)) {
								continue;
							}
							
							var.setIdentifier(otherVar);
							if (GringoRuleUtil.checkSafety(rule)) {
								values.add(otherVar);
							}
						}
						
						var.setIdentifier(oldIdentifier);
						
						if (values.size() > 0) {
							result.add(new Tripple<Literal, Literal, List<String>>(var, pair.getSecond(), values));
						}
					}
				}
			}
		}
		
		return result;
	}
	
	@Override
	public ModificationRuleTypeEnum getRuleTypeEnum() {
		return ModificationRuleTypeEnum.TRV;
	}

	@Override
	protected Literal modifyLiteral(Tripple<Literal, Literal, List<String>> p_tripple, int p_index) {
		// Builds a fresh VarTerm carrying the chosen name and the original line number rather than
		// editing the VarTerm in place.
		Literal newLit = new VarTerm(p_tripple.getThird().get(p_index), p_tripple.getFirst().getLineNo());
		if (writeComments) {
			newLit.addSucceedingComment(COMMENT_RENAME_VARIABLE);
		}
		
		return newLit;
	}
}
