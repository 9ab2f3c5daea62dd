/*
 * Picks whole GringoRule lines from the program and modifies them, using the same pass scheme as
 * the literal rules. Each open rule is chosen with chance (min + max) / (2 * count). Passes repeat
 * until min changes are made, max is reached, or no unmodified, non-tabu rule is left.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;

import java.util.List;
import java.util.Random;

/***
 * superclass for all rules that choose a rule within the program and modify it.
 * they use the probalistic approach
 */

public abstract class AbstractRuleModificationRule extends AbstractModificationRule {

	
	
	public AbstractRuleModificationRule()
	{	}
	
	public AbstractRuleModificationRule(int minApplication, int maxApplication)
	{
		super(minApplication,maxApplication);
	}
	
	
	@Override
	public int apply(List<LineBase> program) throws Exception {

		//collect rules
		List<GringoRule> applicableRules = findApplicableRules(program);
		
		if(applicableRules.size()==0)
			return 0;

		int ruleApplied = 0;
		
		double chance = 
				(double)(minApplication+maxApplication) / 
				(double)(2*applicableRules.size());
		
		int applicableObjectNo = applicableRules.size();
	
		do {
			
			applicableObjectNo = applicableRules.size();
			
			//test all objects
			int objectIndex = -1;
			
			for(GringoRule rule: applicableRules)
			{
				objectIndex++;
				
				//if tested, do not test again
				if(rule.isModified())
				{
					applicableObjectNo--;
					continue;
				}
				
				// Tabu entries here use the fixed line number 1 together with the rule's position
				// in the list from findApplicableRules, so they only match if that list keeps the
				// same order across calls.
				if(useMemory && tabuList.isTabu(this.getRuleTypeEnum(),1,objectIndex))
				{
					applicableObjectNo--;
					continue;
				}
				
				double randomValue = this.random.nextDouble();
				if(randomValue<=chance)
				{
					// The boolean from modifyRule is not read; each selected rule counts as one
					// application.
					modifyRule(rule);
					rule.setModified(true);
					ruleApplied++;
					applicableObjectNo--;
					
					if(useMemory)
						tabuList.setTabu(getRuleTypeEnum(),1, objectIndex);
					
					if(ruleApplied==maxApplication)
						break;
					
				} 
			}//for
			
		} while (applicableObjectNo>0 && ruleApplied<maxApplication && ruleApplied<minApplication);//while
		
		return ruleApplied;
	}
	
	
	

	protected abstract List<GringoRule> findApplicableRules(List<LineBase> program);
	
	protected abstract boolean modifyRule(GringoRule rule);

	@Override
	public void setRandom(Random rand) {
		this.random = rand;
	}
	
}
