package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.RelLit;
import ralrobex.parser.gringo.Term;
import ralrobex.parser.gringo.VarTerm;

import common.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implementation of a variable-to-constant modification rule, using objects of class Pair<Literal, Literal>.
 * Implements the following variant options:
 * minApplication
 * maxApplication
 * writeComments
 * existence check specifies whether target rules (Head or Body) should be modified,
 * if a constant already exists with a given name in either head or body. Furthermore,
 * referring to existing constants is only possible, if the corresponding rule has a further 
 * variable, which is being modified and cannot be resolved when substituted by a constant.
 * If not applied, the enum RuleTargetEnum.NONE will be returned by default.
  */
public class VariableToConstantModificationRule extends AbstractComplexLiteralModificationRule
{
	/**
	 * Comment which should signalize that a modification of this rule has been made.
	 */
	protected static final String COMMENT_VARIABLE_TO_CONSTANT = "%*ModificationNote: term has been modified from a variable to a constant*%";
	
	/**
	 * Targets of rules to consider for checks of existing constant names.
	 * Existence check specifies whether target rules (Head / Body) should be modified,
	 * if a constant already exists with a given name in either head or body. Furthermore,
	 * referring to existing constants is only possible, if the corresponding rule has a further 
	 * variable, which is being modified and cannot be resolved when substituted by a constant.
	 * If not applied, the enum RuleTargetEnum.NONE will be returned by default.
	 */
	protected RuleTargetEnum existenceCheckTarget = RuleTargetEnum.NONE;
	
	/**
	 * Instance Constructor.
	 */
	public VariableToConstantModificationRule()
	{
		super();
	}
	/**
	 * Instance Constructor.
	 * @param minApplication Minimum number of application of a rule.
	 * @param maxApplication Maximum number of application of a rule.
	 */	
	public VariableToConstantModificationRule(int minApplication, int maxApplication)
	{
		super(minApplication, maxApplication);
	}
	
	@Override 
	public int apply(List<LineBase> program) {
		
		// If existence check is set:
		// Find all term names from all rules
		// and store them in ArrayList constantNames
		ArrayList<String> constantNames = null;
		// Collects every term identifier in the program once, deduplicated by the set, as
		// candidate constant names.
		if (this.existenceCheckTarget != RuleTargetEnum.NONE) {
			HashSet<String> constTermList = new HashSet<String>();
			for (LineBase line : program) {
				if (GringoRule.class.isAssignableFrom(line.getClass())) {
					GringoRule rule = (GringoRule)line;
					List<Literal> tmpList;
					if ( rule.getHead() != null ) {
						for (Literal lit : rule.getHead()) {
							tmpList = Literal.findClassesByType(Term.class, lit);
							for (Literal l : tmpList){
								constTermList.add(l.getIdentifier());
							}
						}
					}
					if ( rule.getBody() != null ) {
						for (Literal lit : rule.getBody()) {
							tmpList = Literal.findClassesByType(Term.class, lit);
							for (Literal l : tmpList){
								constTermList.add(l.getIdentifier());
							}
						}
					}
				}
			}
			// With ALL as target and no names found, nothing can be substituted, so the rule is
			// not applied.
			if (constTermList.isEmpty() && this.existenceCheckTarget == RuleTargetEnum.ALL) {
				return 0;
			}
			constantNames = new ArrayList<String>(constTermList);
		}
		
		List<Pair<Literal, Literal> > applicableObjectPairs = new ArrayList<Pair<Literal, Literal> >();
		
		// The target is narrowed to HEAD and then BODY so head pairs come first; noHeadConstants
		// marks the border and the original target is restored afterwards.
		RuleTargetEnum originalTarget = this.mrRuleTarget;
		if ( originalTarget == RuleTargetEnum.ALL || originalTarget == RuleTargetEnum.HEAD)
		{
			this.mrRuleTarget = RuleTargetEnum.HEAD;
			applicableObjectPairs.addAll(findApplicableObjects(program));
		}
		int noHeadConstants = applicableObjectPairs.size();
		if (originalTarget == RuleTargetEnum.ALL || originalTarget == RuleTargetEnum.BODY)
		{
			this.mrRuleTarget = RuleTargetEnum.BODY;
			applicableObjectPairs.addAll(findApplicableObjects(program));
		}		
		this.mrRuleTarget = originalTarget;
		// Without named constants only the side that may take its own name is left: the body for
		// HEAD, the head for BODY (ALL has returned above).
		if (constantNames != null && constantNames.isEmpty()) {
			if (this.existenceCheckTarget == RuleTargetEnum.HEAD) {
				applicableObjectPairs = new ArrayList<Pair<Literal, Literal> >(applicableObjectPairs.subList(noHeadConstants, applicableObjectPairs.size()));
				noHeadConstants = 0;
			} else {
				applicableObjectPairs = new ArrayList<Pair<Literal, Literal> >(applicableObjectPairs.subList(0, noHeadConstants));
			}
		}
		
		int applicableObjectNo = applicableObjectPairs.size();
		if (applicableObjectNo == 0) {
			return 0;
		}
		int ruleApplied = 0;
		
		double chance = (double)(minApplication + maxApplication) / (double)(2 * applicableObjectNo);
		do {
			applicableObjectNo = applicableObjectPairs.size();
			int objectIndex  = -1;
			for (Pair<Literal, Literal> pair : applicableObjectPairs) {
				objectIndex++;
				if ( pair.getFirst().isModified() ) {
					applicableObjectNo--;
					continue;
				}
								
				// memory
				if ( this.useMemory && this.tabuList.isTabu(this.getRuleTypeEnum(), pair.getFirst().getLineNo(), objectIndex)) {
					applicableObjectNo--;
					continue;
				}
				double randomValue = random.nextDouble();
				if (randomValue <= chance) {
					
					// modification
					Literal newLiteral;
					if (this.existenceCheckTarget == RuleTargetEnum.NONE) {
						newLiteral = modifyLiteral(pair);
					}
					else if ((objectIndex < noHeadConstants && this.existenceCheckTarget == RuleTargetEnum.BODY) || (objectIndex >= noHeadConstants && this.existenceCheckTarget == RuleTargetEnum.HEAD)) {
						// Lowercases only the first character, for example Count becomes count.
						String name = pair.getFirst().getIdentifier().substring(0, 1).toLowerCase() + pair.getFirst().getIdentifier().substring(1);
						// Add the variable's own lowercase name as a candidate for this application only.
						// Track the containment of the name in the original list for subsequent removal
						boolean contains = constantNames.contains(name);
						constantNames.add(name);
						newLiteral = modifyLiteral(pair, constantNames);
						if(!contains) {
							constantNames.remove(name);
						}
					}
					else {
						newLiteral = modifyLiteral(pair, constantNames);
					}
					
					
					// replace for variable and save new literal in terms
					int index = pair.getSecond().getTerms().indexOf(pair.getFirst());
					if ( index >= 0 ) {
						pair.getSecond().getTerms().remove(index);
					}
					if ( newLiteral != null ) {
						pair.getSecond().getTerms().add(index, newLiteral);
						newLiteral.setModified(true);
					}
					pair.getFirst().setModified(true);
					
					// increment app counter
					ruleApplied++;
					applicableObjectNo--;
					
					// save to memory
					if ( this.useMemory ) {						
						this.tabuList.setTabu(this.getRuleTypeEnum(),  pair.getFirst().getLineNo(), objectIndex);
					}
					if ( ruleApplied == maxApplication ) {
						break;
					}
				}
			}
		} while (applicableObjectNo > 0 && ruleApplied < maxApplication && ruleApplied < minApplication);
		return ruleApplied;
	}
	
	/**
	 * Variables directly inside a relation literal are never replaced.
	 */
	private boolean checkParentPreconditions (Literal parent) {
		if (parent.getClass().equals(RelLit.class)) {
			return false;
		}
		return true;
	}
	/**
	 * Checks if the term is a leaf variable whose name starts with an upper case letter
	 * @param lit term to be checked
	 * @return true if the term may be modified to a constant
	 */
	private boolean checkPreconditions(Literal lit)
	{
		// Only leaf variables starting with an upper case letter qualify; a null identifier is
		// rejected.
		VarTerm term = (VarTerm)lit;
		// only leaf terms considered
		if (term.getTerms() != null && term.getTerms().size()>0)
		{
			return false;
		}
		if ( term.getIdentifier() != null && Pattern.matches("[A-Z].*", term.getIdentifier()) )
		{
			return true;
		}
		return false;
	}

	@Override
	protected List<Pair<Literal, Literal> > findApplicableObjects(List<LineBase> program)
	{
		List<Pair<Literal, Literal> > result = new ArrayList<Pair<Literal, Literal> >();
		for (LineBase line : program)
		{
			if (GringoRule.class.isAssignableFrom(line.getClass()))
			{
				GringoRule rule = (GringoRule)line;
				if (rule.getHead() != null && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.HEAD))
				{
					List<Pair<Literal, Literal> > termList = Literal.findClassesByTypeWithParent(VarTerm.class, rule.getHead(), null);
					for (Pair<Literal, Literal> pair : termList)
					{
						if (checkPreconditions(pair.getFirst()) && checkParentPreconditions(pair.getSecond())) {
							if (!pair.getFirst().isModified())
							{
								// The variable is removed temporarily to test that the rule stays
								// safe without it, then put back at the same index so the program
								// is unchanged.
								int index = pair.getSecond().getTerms().indexOf(pair.getFirst());
								pair.getSecond().getTerms().remove(index);
								if (GringoRuleUtil.checkSafety(rule))
								{
									result.add(pair);
								}
								pair.getSecond().getTerms().add(index, pair.getFirst());
							}
						}
					}
				}
				if (rule.getBody() != null && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.BODY))
				{
					List<Pair<Literal, Literal> > termList = Literal.findClassesByTypeWithParent(VarTerm.class, rule.getBody(), null);
					for (Pair<Literal, Literal> pair : termList)
					{
						if (checkPreconditions(pair.getFirst()) && checkParentPreconditions(pair.getSecond())) {
							if (!pair.getFirst().isModified())
							{
								int index = pair.getSecond().getTerms().indexOf(pair.getFirst());
								pair.getSecond().getTerms().remove(index);
								if (GringoRuleUtil.checkSafety(rule))
								{
									result.add(pair);
								}
								pair.getSecond().getTerms().add(index, pair.getFirst());
							}
						}
					}					
				}
				
			}
		}
		return result;
	}

	/**
	 * Returns an enum representing the object which is to be considered when searching for existing constant names.
	 * @return the existenceCheckTarget
	 */
	public RuleTargetEnum getExistenceCheckTarget() {
		return this.existenceCheckTarget;
	}
	
	
	@Override
	public ModificationRuleTypeEnum getRuleTypeEnum()
	{
		return ModificationRuleTypeEnum.TVC;
	}
	
	/**
	 * Creates a constant named like the variable with a lower case first letter.
	 * @param pair variable term and its parent
	 * @return new literal
	 */
	@Override
	protected Literal modifyLiteral(Pair<Literal, Literal> pair)
	{
		String name = pair.getFirst().getIdentifier().substring(0, 1).toLowerCase() + pair.getFirst().getIdentifier().substring(1);
		Literal newLit = new Term(name, pair.getFirst().getLineNo());
		if (this.writeComments) {
			newLit.addSucceedingComment(COMMENT_VARIABLE_TO_CONSTANT);
		}
		return newLit;
	}
	/**
	 * Creates a constant with a name randomly chosen from the given list.
	 * @param pair variable term and its parent
	 * @param constTermList candidate constant names
	 * @return new literal
	 */
	private Literal modifyLiteral(Pair<Literal, Literal> pair, List<String> constTermList)
	{
		// Randomly choose constant from the list constTermList
		String name = constTermList.get(this.random.nextInt(constTermList.size()));
		Literal newLit = new Term(name, pair.getFirst().getLineNo());
		if ( this.writeComments ) {
			newLit.addSucceedingComment(COMMENT_VARIABLE_TO_CONSTANT);
		}
		return newLit;
	}
	/**
	 * Setter for existence check target
	 * @param existenceCheckTarget Target parts of the rule which should be checked for existing constant names.
	 */
	public void setExistenceCheckTarget(RuleTargetEnum existenceCheckTarget) {
		this.existenceCheckTarget = existenceCheckTarget;
	}
}
