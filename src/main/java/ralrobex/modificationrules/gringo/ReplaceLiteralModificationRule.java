package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.Predicate;

import common.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Rule type "TODO"
 * 
 * Replaces a literal with another literal. This will not preserve safety and satisfiability of the output program.
 * Furthermore this will destroy the semantics of the program.
 */
public class ReplaceLiteralModificationRule extends AbstractModificationRule {
	/**
	 * Constructor
	 */
	public ReplaceLiteralModificationRule() {
	}
	
	/**
	 * Constructor
	 * @param p_minApplications minimum applications of this rule in one run
	 * @param p_maxApplications maximum applications of this rule in one run
	 */
	public ReplaceLiteralModificationRule(int p_minApplications, int p_maxApplications) {
		super(p_minApplications, p_maxApplications);
	}
	
	@Override
	public int apply(List<LineBase> p_program) {
		List<Pair<Literal, List<Literal>>> applicableObjectPairs = findApplicableObjects(p_program);
		
		if (applicableObjectPairs.size() == 0) {
			return 0;
		}
		
		int ruleApplied = 0;
		// The chance is set so that on average (min+max)/2 of the candidates are hit per pass. For
		// min 1, max 3 and 4 candidates, the chance is 0.5.
		double chance = ((double)(minApplication + maxApplication))/(2 * applicableObjectPairs.size());
		int applicableObjectNo = applicableObjectPairs.size();
		
		// apply rule with random chance
		do {
			// Recounted each pass because candidates modified in earlier passes are skipped and
			// subtracted again below.
			applicableObjectNo = applicableObjectPairs.size();
			int objectIndex = -1;
			for (Pair<Literal, List<Literal>> pair : applicableObjectPairs) {
				objectIndex++;
				//check if object is already modified
				if (pair.getFirst().isModified()) {
					applicableObjectNo--;
					continue;
				}
				
				// check for tabuList rules
				if (useMemory) {
					if (tabuList.isTabu(ModificationRuleTypeEnum.LRP, pair.getFirst().getLineNo(), objectIndex)) {
						applicableObjectNo--;
						continue;
					}
				}
				
				double randomValue = random.nextDouble();
				if (randomValue <= chance) {
					modifyLiteral(pair);
					pair.getFirst().setModified(true);
					
					ruleApplied++;
					applicableObjectNo--;
					// setTabu
					if (useMemory) {
						tabuList.setTabu(ModificationRuleTypeEnum.LRP, pair.getFirst().getLineNo(), objectIndex);
					}
					
					if (ruleApplied == maxApplication) {
						break;
					}
				}
			}
		} while ((applicableObjectNo > 0) && (ruleApplied < maxApplication) && (ruleApplied < minApplication));
		
		return ruleApplied;
	}
	
	/**
	 * Which literals are applicable for this rule?
	 * @param p_program current program to work on
	 * @return list of all applicable predicates, each with the predicates it can be replaced with
	 */
	protected List<Pair<Literal, List<Literal>>> findApplicableObjects(List<LineBase> p_program) {
		List<Pair<Literal, List<Literal>>> result = new ArrayList<Pair<Literal, List<Literal>>>();
		
		HashSet<Literal> predicates = new HashSet<Literal>();
		
		for (LineBase l : p_program) {
			if (!GringoRule.class.isAssignableFrom(l.getClass())) {
				continue;
			}
			GringoRule g = (GringoRule)l;
			
			if (g.getHead() != null) {
				for (Literal m : g.getHead()) {
					if (m.isModified()) {
						continue;
					}
					List<Literal> tmpList = Literal.findClassesByType(Predicate.class, m);
					for (Literal mt : tmpList) {
						// Only predicates whose getVariables() returns null are collected, so any
						// predicate a non-null variable list is reported for is never replaced or
						// used as a replacement.
						if (mt.getVariables() != null) {
							continue;
						}
						predicates.add(mt);
						if (!mt.isModified() && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.HEAD)) {
							result.add(new Pair<Literal, List<Literal>>(mt, new ArrayList<Literal>()));
						}
					}
				}
			}
			
			if (g.getBody() != null) {
				for (Literal m : g.getBody()) {
					if (m.isModified()) {
						continue;
					}
					List<Literal> tmpList = Literal.findClassesByType(Predicate.class, m);
					for (Literal mt : tmpList) {
						if (mt.getVariables() != null) {
							continue;
						}
						predicates.add(mt);
						if (!mt.isModified() && (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.BODY)) {
							result.add(new Pair<Literal, List<Literal>>(mt, new ArrayList<Literal>()));
						}
					}
				}
			}
		}
		
		// The set holds distinct objects; entries are reduced to one per printed form so
		// identical-looking predicates appear once as candidates.
		removeDuplicates(predicates);
		
		// With only one distinct predicate no replacement differs from the original, so all
		// candidates are dropped.
		if (predicates.size() > 1) {
			for (Pair<Literal, List<Literal>> pair : result) {
				// The equal predicate is taken out, copied, then put back, so each list excludes
				// anything printing the same as its own literal.
				Literal removed = removeEqual(predicates, pair.getFirst()); //remove equal object so the object can't be selected as replacement for itself
				// Copies, as the predicates found here may be renamed later in the same run.
				for (Literal candidate : predicates) {
					pair.getSecond().add(GringoRuleUtil.copy(candidate));
				}
				// Sorting by printed form gives a stable order so a seeded random picks the same
				// replacement on every run.
				Collections.sort(pair.getSecond(), new Comparator<Literal>() {
					@Override
					public int compare(Literal o1, Literal o2)
					{
						return o1.toString().compareTo(o2.toString());
					}
				});
				if (removed != null) {
					predicates.add(removed);
				}
			}
		}
		else {
			result.clear();
		}
		
		return result;
	}
	
	@Override
	public ModificationRuleTypeEnum getRuleTypeEnum() {
		return ModificationRuleTypeEnum.TODO;
	}
	
	protected void modifyLiteral(Pair<Literal, List<Literal>> p_pair) {
		Literal predicate = p_pair.getFirst();
		
		if (writeComments) {
			predicate.addSucceedingComment("%* ModificationNote: predicate has been replaced. Original name was \""+predicate.toString()+"\" *%");
		}

		// random replacement
		int index = random.nextInt(p_pair.getSecond().size());
		Literal otherPredicate = p_pair.getSecond().get(index);
		predicate.setIdentifier(otherPredicate.getIdentifier());
		
		if (predicate.getTerms() != null) {
			// Terms are cleared and replaced by clones so the edited predicate takes the other's
			// arity and shares no term objects with it.
			predicate.getTerms().clear();
		}
		
		if (otherPredicate.getTerms() != null) {
			if (predicate.getTerms() == null) {
				predicate.setTerms(new ArrayList<Literal>());
			}
			for (Literal l : otherPredicate.getTerms()) {
				try {
					// A term that fails to clone is skipped after the stack trace, leaving a
					// shorter term list.
					predicate.getTerms().add((Literal)l.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void removeDuplicates(HashSet<Literal> predicates) {
		ArrayList<Literal> toRemoveList = new ArrayList<Literal>();
		for (Literal lit : predicates) {
			// Once a literal is marked as a duplicate it is not used to mark others, so one of
			// each printed form always remains.
			if (toRemoveList.contains(lit)) {
				continue;
			}
			for (Literal lit2 : predicates) {
				if (lit == lit2) {
					continue;
				}
				if (lit.toString().equals(lit2.toString())) {
					toRemoveList.add(lit2);
				}
			}
		}
		predicates.removeAll(toRemoveList);
	}

	private Literal removeEqual(HashSet<Literal> predicates, Literal first) {
		for (Literal lit : predicates) {
			if (lit.toString().equals(first.toString())) {
				// Returning right after the removal avoids iterating the set further after
				// changing it.
				predicates.remove(lit);
				return lit;
			}
		}
		return null;
	}
}
