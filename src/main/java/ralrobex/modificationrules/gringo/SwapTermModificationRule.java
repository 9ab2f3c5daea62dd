package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.AggregateLiteral;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.RelLit;

import java.util.ArrayList;
import java.util.List;

/**
 * Rule type "TST"
 * 
 * Swaps terms of a literal
 */
public class SwapTermModificationRule extends AbstractLiteralModificationRule {
	/**
	 * Constructor
	 */
	public SwapTermModificationRule() {
	}
	
	/**
	 * Constructor
	 * @param p_minApplications minimum applications of this rule in one run
	 * @param p_maxApplications maximum applications of this rule in one run
	 */
	public SwapTermModificationRule(int p_minApplications, int p_maxApplications) {
		super(p_minApplications, p_maxApplications);
	}
	
	private boolean checkPreconditions(Literal p_lit) {
		if (RelLit.class.isAssignableFrom(p_lit.getClass()) &&
			((RelLit)p_lit).getIdentifier().equals("=")) {
			return false;
		}
		if (AggregateLiteral.class.equals(p_lit.getClass())) {
			return false;
		}
		// Needs two or more terms, each differing from at least one other; for f(a,a) no swap
		// could change the literal.
		if (p_lit != null && p_lit.getTerms() != null && p_lit.getTerms().size() > 1) {
			// a term without any differing term makes the literal unsuitable for swapping
			for (Literal l1 : p_lit.getTerms()) {
				boolean foundNoOther = true;
				for (Literal l2 : p_lit.getTerms()) {
					if (l1 != l2 && !l1.toString().equals(l2.toString())) {
						foundNoOther = false;
						break;
					}
				}
				if (foundNoOther) {
					return false;
				}
			}
			
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	protected List<Literal> findApplicableObjects(List<LineBase> p_program) {
		List<Literal> result = new ArrayList<Literal>();

		for (LineBase l : p_program) {
			if (!GringoRule.class.isAssignableFrom(l.getClass())) {
				continue;
			}
			GringoRule g = (GringoRule) l;

			if (g.getHead() != null) {
				if (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.HEAD) {
					for (Literal m : g.getHead()) {
						if (checkPreconditions(m)) {
							if (!m.isModified()) {
								result.add(m);
							}
						}
					}
				}
			}

			if (g.getBody() != null) {
				if (mrRuleTarget == RuleTargetEnum.ALL || mrRuleTarget == RuleTargetEnum.BODY) {
					for (Literal m : g.getBody()) {
						if (checkPreconditions(m)) {
							if (!m.isModified()) {
								result.add(m);
							}
						}
					}
				}
			}
		}
		
		return result;
	}
	
	@Override
	public ModificationRuleTypeEnum getRuleTypeEnum() {
		return ModificationRuleTypeEnum.TST;
	}
	
	@Override
	protected void modifyLiteral(Literal p_lit) {
		if (writeComments) {
			String original = p_lit.toString();
			p_lit.addSucceedingComment("%* ModificationNote: Terms have been swapped. Original literal: "+original+"*%");
		}
		
		// With over two terms two random positions are swapped; the loop redraws while the
		// indices match or the two terms print the same, so the swap changes the literal.
		if (p_lit.getTerms().size() > 2) {
			int index1 = random.nextInt(p_lit.getTerms().size());
			int index2 = random.nextInt(p_lit.getTerms().size());
			
			Literal l1 = p_lit.getTerms().get(index1);
			Literal l2 = p_lit.getTerms().get(index2);
			while (index1 == index2 || l1.toString().equals(l2.toString()))
			{
				index2 = random.nextInt(p_lit.getTerms().size());
				l1 = p_lit.getTerms().get(index1);
				l2 = p_lit.getTerms().get(index2);
			}
			
			// Both terms are read before any removal, so the second pair of remove and add places
			// the saved l1 even after the first pair changed the list.
			p_lit.getTerms().remove(index1);
			p_lit.getTerms().add(index1, l2);
			
			p_lit.getTerms().remove(index2);
			p_lit.getTerms().add(index2, l1);
		}
		else {
			// With exactly two terms, moving the first to the end swaps them: (a,b) becomes (b,a).
			Literal tmp = p_lit.getTerms().remove(0);
			p_lit.getTerms().add(tmp);
		}
	}
}
