/*
 * Adds +1 or -1 to one operand of a math term or relation literal found in gringo rules.
 * findApplicableObjects gathers unmodified MathTerm and RelLit nodes from the heads and bodies
 * selected by mrRuleTarget; includeMathTerms and includeRelLiterals switch each kind off. apply
 * makes passes over these candidates, changing each one with a fixed chance. It stops when
 * maxApplication is reached, when minApplication is reached after a pass, or when no unmodified
 * candidate is left. With useMemory, each change is recorded in tabuList and repeats of a recorded
 * change are avoided.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.ConstTerm;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.MathTerm;
import ralrobex.parser.gringo.RelLit;

import java.util.ArrayList;
import java.util.List;

public class TwiddleMathStatementModificationRule extends AbstractModificationRule
{
	public TwiddleMathStatementModificationRule()
	{
		super();
	}
	
	public TwiddleMathStatementModificationRule(int min, int max)
	{
		super(min, max);
	}
	
	/**
	 * Sets both inclusion flags after the min/max constructor has run.
	 */
	public TwiddleMathStatementModificationRule(int minApplication, int maxApplication,
			boolean includeRelations, boolean includeMathTerms)
	{
		this(minApplication, maxApplication);
		this.includeMathTerms = includeMathTerms;
		this.includeRelLiterals = includeRelations;
	}

	/**
	 * determines if MathTerms shall be available after finding modifiable objects
	 */
	public boolean includeMathTerms = true;
	
	/**
	 * determines if RelLiterals shall be available after finding modifiable objects
	 */
	public boolean includeRelLiterals = true;
	
	public static final String COMMENT_TWIDDLEMATH_INC = "%*ModificationNote: +1 added *%";
	public static final String COMMENT_TWIDDLEMATH_DEC = "%*ModificationNote: -1 added *%";
	
	@Override
	public int apply(List<LineBase> program)
	{
		//memorize all math terms and relation literals
		List<Literal> applicableObject = findApplicableObjects(program);
		if (applicableObject.size() == 0)
		{
			return 0;
		}
		int ruleApplied = 0;
		// Chance per candidate per pass, aiming at the middle of the allowed range: for example,
		// min 1, max 3 and 4 candidates give (1+3)/(2*4) = 0.5.
		double chance = (double)(minApplication + maxApplication) / (double)(2 * applicableObject.size());
		int applicableObjectNo = applicableObject.size();
		
		// Each pass recounts from the full list; candidates already modified, or blocked by the
		// tabu list, are subtracted so the loop can end once none remain.
		do {
			applicableObjectNo = applicableObject.size();
			int objectIndex = -1;
			for (Literal lit : applicableObject)
			{
				objectIndex++;
				if (lit.isModified())
				{
					applicableObjectNo--;
					continue;
				}
				double randomValue = random.nextDouble();
				if (randomValue <= chance)
				{
					//real rule application with 50:50 chance for inc/dec
					//and 50:50 chance for a side of 2
					int termSize = lit.getTerms().size();
					// One operand is chosen uniformly, then the direction with a separate coin
					// toss.
					int choosenIndex = random.nextInt(termSize);
					boolean shouldIncrement = random.nextBoolean();
					//prevent illegal assignment statements
					choosenIndex = preventIllegalAssignment(lit, choosenIndex);
					// in memory, increments are stored with an offset of termSize
					if (useMemory && shouldIncrement)
					{
						// The tabu key folds the direction into the index: with termSize 2,
						// incrementing operand 1 is stored as 3, while decrementing it is stored
						// as 1.
						choosenIndex = choosenIndex + termSize;
					}
					int maxTries = termSize * 2;
					// Up to 2*termSize new random picks, each encoded the same way, are tried
					// while the chosen change is tabu.
					for (int tries = 0; useMemory && tabuList.isTabu(getRuleTypeEnum(), lit.getLineNo(), objectIndex, choosenIndex) && tries < maxTries; tries++)
					{
						choosenIndex = random.nextInt(termSize);
						shouldIncrement = random.nextBoolean();
						choosenIndex = preventIllegalAssignment(lit, choosenIndex);
						if (shouldIncrement)
						{
							choosenIndex = choosenIndex + termSize;
						}
					}
					// A change that is still tabu skips this literal for this pass only; it stays
					// unmodified, so a later pass may try it again.
					if (useMemory && tabuList.isTabu(getRuleTypeEnum(), lit.getLineNo(), objectIndex, choosenIndex))
					{
						applicableObjectNo--;
						continue;
					}
					if (useMemory && shouldIncrement)
					{
						// Removes the increment offset so modifyLiteral receives a real operand
						// index.
						choosenIndex = choosenIndex - termSize;
					}
					modifyLiteral(lit, choosenIndex, shouldIncrement);
					lit.setModified(true);
					ruleApplied++;
					applicableObjectNo--;
					if (useMemory)
					{
						if (shouldIncrement)
						{
							// Re-encodes the index so the stored tabu key matches the one checked
							// above.
							choosenIndex = choosenIndex + termSize;
						}
						tabuList.setTabu(getRuleTypeEnum(), lit.getLineNo(), objectIndex, choosenIndex);
					}					
					// Reaching maxApplication ends this pass, and the loop condition then ends
					// apply.
					if (ruleApplied == maxApplication)
					{
						break;
					}
				}
			}
		} while (applicableObjectNo > 0 && ruleApplied < maxApplication && ruleApplied < minApplication);
		return ruleApplied;
	}
	
	/**
	 * Literals that are themselves modified are skipped along with everything inside them; nested
	 * nodes are checked one by one.
	 */
	protected List<Literal> findApplicableObjects(List<LineBase> program)
	{
		List<Literal> result = new ArrayList<Literal>();
		for (LineBase line : program)
		{
			if (GringoRule.class.isAssignableFrom(line.getClass()))
			{
				GringoRule rule = (GringoRule)line;
				if (rule.getHead() != null && ( mrRuleTarget == RuleTargetEnum.ALL|| mrRuleTarget == RuleTargetEnum.HEAD))
				{
					for (Literal lit : rule.getHead())
					{
						if (lit.isModified())
						{
							continue;
						}
						if (includeMathTerms)
						{
							List<Literal> tmpList = Literal.findClassesByType(MathTerm.class, lit);
							for (Literal mt : tmpList)
							{
								if (!mt.isModified())
								{
									result.add(mt);
								}
							}
						}
						if (includeRelLiterals)
						{
							List<Literal> tmpList = Literal.findClassesByType(RelLit.class, lit);
							for (Literal mt : tmpList)
							{
								if (!mt.isModified())
								{
									result.add(mt);
								}
							}
						}
					}				
				}
				if (rule.getBody() != null && ( mrRuleTarget == RuleTargetEnum.ALL|| mrRuleTarget == RuleTargetEnum.BODY))
				{
					for (Literal lit : rule.getBody())
					{
						if (lit.isModified())
						{
							continue;
						}
						if (includeMathTerms)
						{
							List<Literal> tmpList = Literal.findClassesByType(MathTerm.class, lit);
							for (Literal mt : tmpList)
							{
								if (!mt.isModified())
								{
									result.add(mt);
								}
							}
						}
						if (includeRelLiterals)
						{
							List<Literal> tmpList = Literal.findClassesByType(RelLit.class, lit);
							for (Literal mt : tmpList)
							{
								if (!mt.isModified())
								{
									result.add(mt);
								}
							}
						}
					}					
				}
			}
		}
		return result;
	}
	
	@Override
	public ModificationRuleTypeEnum getRuleTypeEnum()
	{
		return ModificationRuleTypeEnum.ATV;
	}

	/**
	 * @return the includeMathTerms
	 */
	public boolean isIncludeMathTerms()
	{
		return includeMathTerms;
	}

	/**
	 * @return the includeRelLiterals
	 */
	public boolean isIncludeRelLiterals()
	{
		return includeRelLiterals;
	}
	
	protected void modifyLiteral(Literal lit, int toChangeIndex, boolean shouldIncrement)
	{
		List<Literal> terms = lit.getTerms();
		// The chosen operand becomes the left side of the new MathTerm and the MathTerm takes its
		// place, so X becomes X+1 or X-1 within the same term list.
		Literal orig = terms.get(toChangeIndex);
		MathTerm mathTerm;
		if (shouldIncrement)
		{
			mathTerm = new MathTerm("+",orig, new ConstTerm(1, lit.getLineNo()), lit.getLineNo());
			if (writeComments)
			{
				mathTerm.addPrecedingComment(COMMENT_TWIDDLEMATH_INC);
			}
		}
		else
		{
			mathTerm = new MathTerm("-",orig, new ConstTerm(1, lit.getLineNo()), lit.getLineNo());
			if (writeComments)
			{
				mathTerm.addPrecedingComment(COMMENT_TWIDDLEMATH_DEC);
			}
		}
		terms.set(toChangeIndex, mathTerm);
	}

	/**
	 * For "=" or ":=" it assumes exactly two operands: if the chosen one has arity 0 and the other
	 * has arity 2, the other side is chosen. For example, in X = A*B, picking X (index 0) switches
	 * to A*B (index 1).
	 */
	private int preventIllegalAssignment(Literal lit, int choosenIndex) {
		/*prevent assignments like 0=a*b*/
		if (  (lit.getIdentifier().equals("=") || lit.getIdentifier().equals(":=") ) && (lit.getTerms().get(choosenIndex).getArity() == 0) && (lit.getTerms().get(1-choosenIndex).getArity() == 2) ) {
			choosenIndex = 1 - choosenIndex;
		}
		return choosenIndex;
	}
	
	/**
	 * @param includeMathTerms the includeMathTerms to set
	 */
	public void setIncludeMathTerms(boolean includeMathTerms)
	{
		this.includeMathTerms = includeMathTerms;
	}

	/**
	 * @param includeRelLiterals the includeRelLiterals to set
	 */
	public void setIncludeRelLiterals(boolean includeRelLiterals)
	{
		this.includeRelLiterals = includeRelLiterals;
	}
}
