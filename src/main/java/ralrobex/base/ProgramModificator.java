/*
 * Applies a list of modification rules to a copy of a parsed program and returns the changed copy,
 * or null when no rule changed anything. One Random, one TabuList and the comment and memory flags
 * are held here and handed to every rule before each run, so tabu entries build up across calls.
 * The application mode picks the flow: either the first rule that succeeds ends the run, or all
 * rules run in turn with delete rules first.
 */
package ralrobex.base;

import ralrobex.model.LineBase;
import ralrobex.modificationrules.IModificationRule;
import ralrobex.modificationrules.TabuList;
import ralrobex.modificationrules.gringo.DeleteRuleModificationRule;
import ralrobex.parser.gringo.GringoRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import main.RuleApplicationEnum;

public class ProgramModificator {

	
	protected Random random;
	private long seed;
	private boolean writeComments = true;
	private RuleApplicationEnum ruleApplication;
	private boolean useMemory = true;
	private TabuList tabuList;
	
	
	public ProgramModificator()
	{
		this.seed = System.currentTimeMillis();
		random = new Random(seed);
		tabuList = new TabuList();
	}

	/**
	 * Only lines whose class is exactly GringoRule are cloned; every other line object, subclasses
	 * included, is shared between the input and the copy.
	 */
	private List<LineBase> copyProgram(List<LineBase> parsedProgram) throws CloneNotSupportedException {
		List<LineBase> result = new ArrayList<LineBase>();
		for(LineBase line: parsedProgram)
		{
			if (GringoRule.class == line.getClass())
				result.add((LineBase)line.clone());
			else
				result.add(line);
		}
			
		return result;
	}

	private int doModifications(
			List<IModificationRule> modificationRules,
			List<LineBase> copy) throws Exception {
		
		int modCount=0;
		// ruleApplication has no default, so setRuleApplication must be called first; switching on
		// a null enum throws NullPointerException.
		switch (ruleApplication) {
		case oneOfMany:
			// Shuffles the caller's list in place using the shared Random, so the order in which
			// rules are tried follows the seed.
			Collections.shuffle(modificationRules,this.random);
			
			for(IModificationRule modificationRule: modificationRules)
			{
				// Stops at the first rule that reports a change and returns only that rule's
				// count.
				modCount = modificationRule.apply(copy);
				if(modCount>0)
					break;
			}
			
			break;
		default:
			sortRules(modificationRules);
			for(IModificationRule modificationRule: modificationRules)
				modCount += modificationRule.apply(copy);
			
			break;
		}
		return modCount;
	}

	public long getSeed() {
		return seed;
	}

	public List<LineBase> modifyProgram(List<LineBase> parsedProgram,
			List<IModificationRule> modificationRules) throws Exception {
		
		if(modificationRules==null)
			throw new NullPointerException("modificationRules must not be null");
		
		int noModifications = 0;
		
		List<LineBase> copy = copyProgram(parsedProgram);
		
		for(IModificationRule modificationRule: modificationRules)
		{
			modificationRule.setRandom(random);
			modificationRule.setWriteComments(writeComments);
			modificationRule.setUseMemory(useMemory);
			modificationRule.setTabuList(tabuList);
		}
	
		noModifications = doModifications(modificationRules, copy);		
		if(noModifications==0)
		{
			return null;
		}
		
		return copy;
	}
	
	/**
	 * Reseeds the shared Random only; getSeed keeps returning the time-based seed from the
	 * constructor.
	 */
	public void setRandomInitialization(long seed) {
		this.random.setSeed(seed);
	}

	public void setRuleApplication(RuleApplicationEnum ruleApplication) {
		this.ruleApplication = ruleApplication;
	}

	public void setUseMemory(boolean useMemory) {
		this.useMemory = useMemory;		
	}
	
	public void setWriteComments(boolean writeComments) {
		this.writeComments = writeComments;		
	}

	private void sortRules(List<IModificationRule> modificationRules) 
	{
		//divide Delete rules
		List<IModificationRule> toInsertFirstList = new ArrayList<IModificationRule>();
		for(IModificationRule rule: modificationRules)
			if(rule instanceof DeleteRuleModificationRule)
				toInsertFirstList.add(rule);
		
		modificationRules.removeAll(toInsertFirstList);
		
		// Each delete rule is inserted at position 0 in turn, so their order reverses: [A, D1, B,
		// D2] becomes [D2, D1, A, B].
		for(IModificationRule rule: toInsertFirstList)
			modificationRules.add(0, rule);
	}
}
