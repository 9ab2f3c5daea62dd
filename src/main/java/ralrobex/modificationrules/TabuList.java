/*
 * Records modification choices that have already been made so that rules can skip them. One map is
 * keyed by rule type, line number and object index; a separate map adds a fourth key, the index of
 * the chosen alternative. Entries are only ever added, and any lookup of something not recorded
 * returns false.
 */
package ralrobex.modificationrules;

import ralrobex.modificationrules.gringo.ModificationRuleTypeEnum;

import java.util.BitSet;
import java.util.EnumMap;
import java.util.HashMap;

public class TabuList 
{

	private EnumMap<ModificationRuleTypeEnum,HashMap<Integer,BitSet>> tabuList;
	private EnumMap<ModificationRuleTypeEnum,HashMap<Integer,HashMap<Integer,BitSet>>> two_level_tabuList;

	public TabuList()
	{
		tabuList = new EnumMap<ModificationRuleTypeEnum,HashMap<Integer,BitSet>>(ModificationRuleTypeEnum.class);
		two_level_tabuList = new EnumMap<ModificationRuleTypeEnum,HashMap<Integer,HashMap<Integer,BitSet>>>(ModificationRuleTypeEnum.class);
	}
	
	public boolean isTabu(ModificationRuleTypeEnum ruleType, int lineNo, int objectIndex)
	{
		// The inner map exists only after a setTabu call for this rule type, and setTabu never
		// stores a null map.
		if(!tabuList.containsKey(ruleType))
			return false;
		
		HashMap<Integer,BitSet> map = tabuList.get(ruleType); 
		
		BitSet bitSet = map.get(lineNo);
		if(bitSet == null)
			return false;
		else
			return bitSet.get(objectIndex);
	}
	
	/**
	 * Reads only the two-level map: after setTabu(T, 5, 3, 2) this returns true for (T, 5, 3, 2)
	 * and false for (T, 5, 3, 1), while the three-argument isTabu(T, 5, 3) stays false.
	 */
	public boolean isTabu(ModificationRuleTypeEnum ruleType, int lineNo, int objectIndex, int choosenIndex)
	{
		if(!two_level_tabuList.containsKey(ruleType))
			return false;
	
		HashMap<Integer,HashMap<Integer,BitSet>> secondLevelMap = two_level_tabuList.get(ruleType);
		if(!secondLevelMap.containsKey(lineNo))
			return false;
		
		HashMap<Integer, BitSet> map = secondLevelMap.get(lineNo);
		
		BitSet bitSet = map.get(objectIndex);
		if(bitSet == null)
			return false;
		else
			return bitSet.get(choosenIndex);
	}

	public void setTabu(ModificationRuleTypeEnum ruleType, int lineNo,
			int objectIndex) {
		
		HashMap<Integer,BitSet> map = tabuList.get(ruleType); 
		if(map == null)
		{
			map = new HashMap<Integer,BitSet>();
			tabuList.put(ruleType, map);
		}
		
		BitSet bitSet = map.get(lineNo);
		if(bitSet == null)
		{
			bitSet = new BitSet();
			map.put(lineNo, bitSet);
		}
		
		// The BitSet grows as needed; a negative objectIndex throws IndexOutOfBoundsException.
		bitSet.set(objectIndex);
	}

	public void setTabu(ModificationRuleTypeEnum ruleType, int lineNo,
			int objectIndex, int choosenIndex) {
		
		HashMap<Integer, HashMap<Integer, BitSet>> map = two_level_tabuList.get(ruleType);
		if(map == null)
		{
			map = new HashMap<Integer, HashMap<Integer,BitSet>>();
			two_level_tabuList.put(ruleType, map);
		}
		
		HashMap<Integer, BitSet> tmpMap = map.get(lineNo);
		if(tmpMap == null)
		{
			tmpMap = new HashMap<Integer, BitSet>();
			map.put(lineNo, tmpMap);
		}
			
		BitSet bitSet = tmpMap.get(objectIndex);
		if(bitSet == null)
		{
			bitSet = new BitSet();
			tmpMap.put(objectIndex, bitSet);
		}
		
		bitSet.set(choosenIndex);
		
	}

}
