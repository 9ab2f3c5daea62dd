package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.Literal;

import common.Pair;

import java.util.List;

/***
 * superclass for all rules that choose a literal within a list of literals and modify it.
 * they use the probalistic approach
 */

public abstract class AbstractComplexLiteralModificationRule extends AbstractModificationRule {

	
	
	public AbstractComplexLiteralModificationRule()
	{	}
	
	public AbstractComplexLiteralModificationRule(int minApplication, int maxApplication)
	{
		super(minApplication,maxApplication);
	}
	
	
	@Override
	public int apply(List<LineBase> program) {

		// Each pair holds a literal and the literal whose terms contain it.
		List<Pair<Literal,Literal>> applicableObjectPairs = findApplicableObjects(program);
		
		if(applicableObjectPairs.size()==0)
			return 0;

		int ruleApplied = 0;
		
		// The chance of each object equals the average of min and max divided by the number of
		// objects; for example min 1, max 3 with 4 objects gives 0.5.
		double chance = 
				(double)(minApplication+maxApplication) / 
				(double)(2*applicableObjectPairs.size());
		
		int applicableObjectNo = applicableObjectPairs.size();
		
		// The loop makes at least one pass and runs until min is reached; each pass counts the
		// objects still open again.
		do {
			
			applicableObjectNo = applicableObjectPairs.size();
			
			//test all objects
			int objectIndex = -1;
			
			for(Pair<Literal,Literal> pair: applicableObjectPairs)
			{
				objectIndex++;
				
				//if tested, do not test again
				if(pair.getFirst().isModified())
				{
					applicableObjectNo--;
					continue;
				}
				
				// The object index is its position in this run's list, so a tabu entry matches
				// only if the list order stays the same between runs.
				if(useMemory && tabuList.isTabu(this.getRuleTypeEnum(), pair.getFirst().getLineNo(),objectIndex))
				{
					applicableObjectNo--;
					continue;
				}
				
				double randomValue = this.random.nextDouble();
				
				if(randomValue<=chance)
				{
					Literal newLiteral = this.modifyLiteral(pair);
					
					// When the literal is not found the index is -1 and the add below throws; the
					// old literal is removed before its replacement goes in at the same place.
					int index = pair.getSecond().getTerms().indexOf(pair.getFirst());
					if(index >=0)
					{
						pair.getSecond().getTerms().remove(index);
					}
				
					if(newLiteral!=null)
					{
						// A null replacement just deletes the literal.
						pair.getSecond().getTerms().add(index, newLiteral);
						newLiteral.setModified(true);
					} 
					
					ruleApplied++;
					applicableObjectNo--;
					
					if(useMemory)
						tabuList.setTabu(getRuleTypeEnum(),pair.getFirst().getLineNo(), objectIndex);
					
					if(ruleApplied==maxApplication)
						break;
					
				} 
			}//for
			
		} while (applicableObjectNo>0 && ruleApplied<maxApplication && ruleApplied<minApplication);//while
		
		return ruleApplied;
	}
	
	
	

	protected abstract List<Pair<Literal,Literal>> findApplicableObjects(List<LineBase> program);
	
	protected abstract Literal modifyLiteral(Pair<Literal,Literal> pair);
	
}
