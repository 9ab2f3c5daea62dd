package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.Literal;

import java.util.List;

/***
 * superclass for all rules that choose a literal within a list of literals and modify it.
 * they use the probalistic approach
 */

public abstract class AbstractLiteralModificationRule extends AbstractModificationRule {

	
	
	public AbstractLiteralModificationRule()
	{	}
	
	public AbstractLiteralModificationRule(int min, int max)
	{
		super(min,max);
	}
	
	
	@Override
	public int apply(List<LineBase> program) {

		List<Literal> applicableObject = findApplicableObjects(program);
		
		if(applicableObject.size()==0)
			return 0;

		// The chance of each object is (min + max) / (2 * count); for example min 2, max 2 with 8
		// literals gives 0.25.
		double chance = 
				(double)(minApplication+maxApplication) / 
				(double)(2*applicableObject.size());
		
		int applicableObjectNo = applicableObject.size();
		int ruleApplied = 0;
		
		// Makes at least one pass, and stops once min changes are made or every object is already
		// modified or tabu.
		do {
			
			applicableObjectNo = applicableObject.size();
			
			//test all objects
			int objectIndex = -1;
			
			for(Literal lit: applicableObject)
			{
				objectIndex++;
				
				
				//if tested, do not test again
				if(lit.isModified())
				{
					applicableObjectNo--;
					continue;
				}
				
				if(useMemory && tabuList.isTabu(this.getRuleTypeEnum(), lit.getLineNo(),objectIndex))
				{
					applicableObjectNo--;
					continue;
				}
				
				double randomValue = this.random.nextDouble();
				if(randomValue<=chance)
				{
					this.modifyLiteral(lit);
					// Marking the literal makes later passes and later rules skip it.
					lit.setModified(true);
					
					ruleApplied++;
					applicableObjectNo--;
					
					// The tabu key is the literal's line number and its position in the list.
					if(useMemory)
						tabuList.setTabu(getRuleTypeEnum(),lit.getLineNo(), objectIndex);
					
					if(ruleApplied==maxApplication)
						break;
					
				} 
			}//for
			
		} while (applicableObjectNo>0 && ruleApplied<maxApplication && ruleApplied<minApplication);//while
		
		return ruleApplied;
	}
	
	
	

	protected abstract List<Literal> findApplicableObjects(List<LineBase> program);
	
	protected abstract void modifyLiteral(Literal lit);
	
}
