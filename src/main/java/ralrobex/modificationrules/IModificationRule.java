/*
 * Contract that ProgramModificator relies on: each rule gets the shared random source, the flags
 * and the tabu list, and then apply runs on the program copy and returns its change count.
 */
package ralrobex.modificationrules;

import ralrobex.model.LineBase;
import ralrobex.modificationrules.gringo.ModificationRuleTypeEnum;

import java.util.List;
import java.util.Random;

public interface IModificationRule {

	ModificationRuleTypeEnum getRuleTypeEnum();
	
	/***
	 * modify the parsed program
	 * return number of modifications
	 */
	int apply(List<LineBase> parsedProgram) throws Exception;

	void setRandom(Random random);

	void setWriteComments(boolean writeComments);

	void setUseMemory(boolean useMemory);

	void setTabuList(TabuList tabuList);
	

}
