/*
 * Chooses literals and swaps each one for an alternative taken from a candidate list.
 * findApplicableObjects yields triples of the literal, the literal whose terms contain it, and its
 * candidates. modifyLiteral builds the result for one chosen candidate index, and apply puts that
 * result into the parent's terms. Passes repeat until min changes are made, max is reached, or no
 * open object is left.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.Literal;

import common.Tripple;

import java.util.List;

/***
 * superclass for all rules that choose a literal within a list of literals and modify it.
 * they use the probalistic approach
 */

public abstract class AbstractReplacementLiteralModificationRule<K> extends AbstractModificationRule {

	
	
	public AbstractReplacementLiteralModificationRule()
	{	}
	
	public AbstractReplacementLiteralModificationRule(int minApplication, int maxApplication)
	{
		super(minApplication,maxApplication);
	}
	
	
	@Override
	public int apply(List<LineBase> program) {

		List<Tripple<Literal,Literal,List<K>>> applicableObjectPairs = findApplicableObjects(program);
		
		if(applicableObjectPairs.size()==0)
			return 0;

		int ruleApplied = 0;
		
		// The expected number of picks per pass is about the mean of min and max: with min 1, max
		// 3 and 4 triples, each triple has chance 0.5.
		double chance = 
				(double)(minApplication+maxApplication) / 
				(double)(2*applicableObjectPairs.size());
		
		int applicableObjectNo = applicableObjectPairs.size();
		
		do {
			
			applicableObjectNo = applicableObjectPairs.size();
			
			//test all objects
			int objectIndex = -1;
			
			for(Tripple<Literal,Literal,List<K>> tripple: applicableObjectPairs)
			{
				objectIndex++;
				
				
				//if tested, do not test again
				if(tripple.getFirst().isModified())
				{
					applicableObjectNo--;
					continue;
				}
				
				// A triple with no candidates counts as closed, so it never keeps the loop
				// running.
				if(tripple.getThird().isEmpty())
				{
					applicableObjectNo--;
					continue;
				}
				
				double randomValue = this.random.nextDouble();
				
				if(randomValue<=chance)
				{
					
					//if memory use, whether rule was tried already
					int choosenIndex = random.nextInt(tripple.getThird().size());
					// With memory on, a tabu index is redrawn up to twice the candidate count; if
					// the last draw is still tabu, the triple is skipped for this pass.
					int tries=0;
					int maxTries = 2*tripple.getThird().size();
					
					while(useMemory && tabuList.isTabu(this.getRuleTypeEnum(), tripple.getFirst().getLineNo(),objectIndex,choosenIndex)
							&& tries<maxTries)
					{
						choosenIndex = random.nextInt(tripple.getThird().size());
						tries++;
					}
					
					if(useMemory && tabuList.isTabu(this.getRuleTypeEnum(), tripple.getFirst().getLineNo(),objectIndex,choosenIndex))
					{
						applicableObjectNo--;
						continue;
					}
					
					
					Literal newLiteral = this.modifyLiteral(tripple,choosenIndex);
					// Returning the same literal means it was changed in place and stays where it
					// is; a different literal takes the old one's position, and null just removes
					// it.
					if(newLiteral!=tripple.getFirst())
					{
						// The replaced literal is marked below, so it is not picked again once it
						// has left its parent.
						int index = tripple.getSecond().getTerms().indexOf(tripple.getFirst());
						if(index >=0)
						{
							tripple.getSecond().getTerms().remove(index);
						}
						
						if(newLiteral != null)
						{
							tripple.getSecond().getTerms().add(index, newLiteral);
						}
					}
					
					if(newLiteral != null)
						newLiteral.setModified(true);
					tripple.getFirst().setModified(true);
					
					ruleApplied++;
					applicableObjectNo--;
					
					if(useMemory)
						tabuList.setTabu(getRuleTypeEnum(),tripple.getFirst().getLineNo(), objectIndex,choosenIndex);
					
					// The break leaves only the for loop; the do-while then ends because
					// ruleApplied is no longer below maxApplication.
					if(ruleApplied==maxApplication)
						break;
					
				} 
			}//for
			
		} while (applicableObjectNo>0 && ruleApplied<maxApplication && ruleApplied<minApplication);//while
		
		return ruleApplied;
	}
	
	
	

	protected abstract List<Tripple<Literal,Literal,List<K>>> findApplicableObjects(List<LineBase> program);
	
	
	
	protected abstract Literal modifyLiteral(Tripple<Literal, Literal, List<K>> tripple,int index);

	
}
