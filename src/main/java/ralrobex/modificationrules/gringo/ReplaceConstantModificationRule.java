/*
 * Offers constants and numbers in rule heads and bodies as candidates for renaming to another name
 * already present in the program. findApplicableObjects gathers term identifiers from unmodified
 * literals into two sets, one holding all names and one holding only ConstTerm names. It records
 * each term that lies in the targeted part of a rule, then fills each candidate's list of
 * replacement names from the matching set, minus the candidate's own name. modifyLiteral then
 * renames the chosen term in place, using the name at the given index of that list.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.ConstTerm;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.Term;

import common.Pair;
import common.Tripple;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Rule type "TRC"
 * 
 * Replaces a constant in a rule with another constant
 */
public class ReplaceConstantModificationRule extends AbstractReplacementLiteralModificationRule<String> {
	/**
	 * Constructor
	 */
	public ReplaceConstantModificationRule() {
	}
	
	/**
	 * Constructor
	 * @param p_minApplications minimum applications of this rule in one run
	 * @param p_maxApplications maximum applications of this rule in one run
	 */
	public ReplaceConstantModificationRule(int p_minApplications, int p_maxApplications) {
		super(p_minApplications, p_maxApplications);
	}
	
	@Override
	protected List<Tripple<Literal, Literal, List<String>>> findApplicableObjects(List<LineBase> p_program) {
		List<Tripple<Literal, Literal, List<String>>> result = new ArrayList<Tripple<Literal, Literal, List<String>>>();
		
		HashSet<String> constNames = new HashSet<String>();
		HashSet<String> integerNames = new HashSet<String>();
		
		for (LineBase l : p_program) {
			if (!GringoRule.class.isAssignableFrom(l.getClass())) {
				continue;
			}
			GringoRule g = (GringoRule)l;
			
			if (g.getHead() != null) {
				for (Literal m : g.getHead()) {
					// A literal that is already modified is skipped whole, so neither its names
					// nor its terms are collected.
					if (m.isModified()) {
						continue;
					}
					List<Literal> tmpList = Literal.findClassesByType(Term.class, m);
					for (Literal mt : tmpList) {
						constNames.add(mt.getIdentifier());
						
						// Names are collected before this target check, so with target HEAD a
						// constant seen only in a body can still be offered as a replacement.
						if (!mt.isModified() && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.HEAD)) {
							result.add(new Tripple<Literal, Literal, List<String>>(mt, null, new ArrayList<String>()));
						}
					}
					tmpList = Literal.findClassesByType(ConstTerm.class, m);
					for (Literal mt : tmpList) {
						constNames.add(mt.getIdentifier());
						integerNames.add(mt.getIdentifier());
						
						if (!mt.isModified() && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.HEAD)) {
							result.add(new Tripple<Literal, Literal, List<String>>(mt, null, new ArrayList<String>()));
						}
					}
				}
			}
			
			if (g.getBody() != null) {
				for (Literal m : g.getBody()) {
					if (m.isModified()) {
						continue;
					}
					List<Literal> tmpList = Literal.findClassesByType(Term.class, m);
					for (Literal mt : tmpList) {
						constNames.add(mt.getIdentifier());
						
						if (!mt.isModified() && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.BODY)) {
							result.add(new Tripple<Literal, Literal, List<String>>(mt, null, new ArrayList<String>()));
						}
					}
					tmpList = Literal.findClassesByType(ConstTerm.class, m);
					for (Literal mt : tmpList) {
						constNames.add(mt.getIdentifier());
						integerNames.add(mt.getIdentifier());
						
						if (!mt.isModified() && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.BODY)) {
							result.add(new Tripple<Literal, Literal, List<String>>(mt, null, new ArrayList<String>()));
						}
					}
				}
			}
		}
		
		// Removal is deferred because result is still being iterated below.
		List<Tripple<Literal, Literal, List<String>>> removeList = new ArrayList<>();
		// A candidate whose name is in integerNames draws only from the other ConstTerm names; any
		// other candidate draws from all names, ConstTerm ones included. With constNames {a, b, 1}
		// and integerNames {1}, term a gets b and 1 in set order, while term 1 has nothing left
		// and is dropped.
		for (Tripple<Literal, Literal, List<String>> pair : result) {
			// check if we are dealing with a constant or a number
			if (integerNames.contains(pair.getFirst().getIdentifier())) {
				integerNames.remove(pair.getFirst().getIdentifier());
				
				if (integerNames.isEmpty()) {
					removeList.add(pair);
				}
				else {
					pair.getThird().addAll(integerNames);
				}
				
				// The name is put back so the next candidate sees the full set; equal names share
				// one set entry, so this restores the set exactly.
				integerNames.add(pair.getFirst().getIdentifier());
			}
			else {
				constNames.remove(pair.getFirst().getIdentifier());
				
				if (constNames.isEmpty()) {
					removeList.add(pair);
				}
				else {
					pair.getThird().addAll(constNames);
				}
				
				constNames.add(pair.getFirst().getIdentifier());
			}
		}
		result.removeAll(removeList);
		return result;
	}
	
	@Override
	public ModificationRuleTypeEnum getRuleTypeEnum() {
		return ModificationRuleTypeEnum.TRC;
	}

	protected void modifyLiteral(Pair<Literal, List<String>> p_pair) {
	}
	
	@Override
	protected Literal modifyLiteral(Tripple<Literal, Literal, List<String>> p_tripple, int p_index) {
		Term constTerm = (Term)p_tripple.getFirst();
				
		// The note is written before setIdentifier so that it records the old name.
		if (writeComments) {
			constTerm.addSucceedingComment("%* ModificationNote: constant has been renamed. Original name was \""+constTerm.getIdentifier()+"\" *%");
		}
		
		// p_index selects from the replacement list built in findApplicableObjects; the term
		// object itself is changed and returned.
		constTerm.setIdentifier(p_tripple.getThird().get(p_index));
		return constTerm;
	}
	
}
