/*
 * Base for the modification rules, holding the state that ProgramModificator sets on every rule:
 * the random source, the comment and memory flags, the shared tabu list, and the bounds on how
 * many changes one apply call aims for. Subclasses implement apply and read these protected fields
 * directly.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.modificationrules.IModificationRule;
import ralrobex.modificationrules.TabuList;

import java.util.Random;

/***
 * superclass for all modificationRules
 *
 */
public abstract class AbstractModificationRule implements IModificationRule {

	protected Random random;
	
	/**
	 * With the default 0/0 bounds apply never changes anything, because the chance of each
	 * object is (min + max) / (2 * count).
	 */
	protected int minApplication;
	protected int maxApplication;
	
	protected boolean writeComments = true;
	
	/**
	 * useMemory starts false and tabuList starts null; the subclasses' apply reads tabuList
	 * whenever useMemory is true, so a list must be set before memory is turned on.
	 */
	protected boolean useMemory = false;
	protected TabuList tabuList = null;
	
	protected RuleTargetEnum mrRuleTarget = RuleTargetEnum.ALL;
	
	
	public AbstractModificationRule()
	{
		// This generator is unseeded until setRandom replaces it with a shared instance.
		this.random = new Random();
	}
	
	public AbstractModificationRule(int min, int max)
	{
		this();
		this.minApplication = min;
		this.maxApplication = max;
	}

	public int getMaxApplication() {
		return maxApplication;
	}
	
	public int getMinApplication() {
		return minApplication;
	}

	public RuleTargetEnum getMrRuleTarget() {
		return mrRuleTarget;
	}
	
	public void setMaxApplication(int maxApplication) {
		this.maxApplication = maxApplication;
	}

	
	public void setMinApplication(int minApplication) {
		this.minApplication = minApplication;
	}

	
	public void setMrRuleTarget(RuleTargetEnum ruleTarget) {
		this.mrRuleTarget = ruleTarget;
	}


	@Override
	public void setRandom(Random rand) {

		this.random = rand;
	}


	@Override
	public void setTabuList(TabuList tabuList) {
		this.tabuList=tabuList;
		
	}

	@Override
	public void setUseMemory(boolean useMemory) {

		this.useMemory = useMemory;
	}


	@Override
	public void setWriteComments(boolean writeComments) {
		this.writeComments = writeComments;
	}
	
	
}
