/*
 * Randomly replaces arithmetic operators in MathTerm nodes of gringo rules. findApplicableObjects
 * gathers unmodified MathTerm nodes from the heads and bodies selected by mrRuleTarget. apply then
 * sweeps that list, swapping each node's operator, with a fixed probability, for a different one
 * from the unary or binary table. Every swapped node is marked modified, so later sweeps and later
 * rules skip it, and with memory on, the line, list position and operator index go to the tabu
 * list.
 */
package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.MathTerm;

import java.util.ArrayList;
import java.util.List;

public class MathOperatorsModificationRule extends AbstractModificationRule {

  /**
   * Binary operators are picked by position, and that index is what the tabu list stores.
   */
  public static final String[] dualOperators = {"/", "\\", "+", "-", "**", "*" };
  public static final String[] singleOperators = { "#abs", "-", "~" };
  
  public MathOperatorsModificationRule() {
    
  }
  
  public MathOperatorsModificationRule(int minApplication, int maxApplication) {
    super(minApplication, maxApplication);
  }
  
  @Override
  public int apply(List<LineBase> program) {
    List<Literal> applicableObject = findApplicableObjects(program);
    
    if (applicableObject.size() == 0) {
      return 0;
    }
    
    int ruleApplied = 0;
    // The per-object chance aims at the mean of min and max per sweep: min 2, max 4 and six
    // objects give 6/12 = 0.5, about three swaps.
    double chance = (double)(minApplication + maxApplication)/(2*applicableObject.size());
    int applicableObjectNo = applicableObject.size();
    do {
      // Reset each sweep, then decremented for every modified, skipped or swapped object, so a
      // sweep that swaps nothing keeps the loop going.
      applicableObjectNo = applicableObject.size();
      int objectIndex = -1;
      for (Literal lit : applicableObject) {
        ++objectIndex;
        if (lit.isModified()) {
          --applicableObjectNo;
          continue;
        }
        
        double randomValue = random.nextDouble();
        if (randomValue <= chance) {
          int index = -1;
          if (lit.getTerms().size() == 1) {
            index = random.nextInt(singleOperators.length);
            int tries = 0;
            int maxTries = (singleOperators.length-1)*2;
            // Redraws until the operator differs from the current one; only tabu redraws are
            // capped by tries, with maxTries 4 here.
            while((singleOperators[index].equals(lit.getIdentifier())) ||  
                  (useMemory && tabuList.isTabu(getRuleTypeEnum(), lit.getLineNo(), objectIndex, index)) && tries < maxTries) {
              index = random.nextInt(singleOperators.length);
              ++tries;
            } 
            // With memory on, running out of redraws leaves the node unchanged and out of this
            // sweep's count.
            if (useMemory && tries >= maxTries) {
              --applicableObjectNo;
              continue;
            }
            modifyLiteral(lit, singleOperators[index]);
          }
          else {
            int tries = 0;
            int maxTries = (dualOperators.length-1)*2;
            index = random.nextInt(dualOperators.length);
            while((dualOperators[index].equals(lit.getIdentifier())) ||  
                  (useMemory && tabuList.isTabu(getRuleTypeEnum(), lit.getLineNo(), objectIndex, index)) && tries < maxTries) {
              index = random.nextInt(dualOperators.length);
              ++tries;
            } 
            if (useMemory && tries >= maxTries) {
              --applicableObjectNo;
              continue;
            }
            modifyLiteral(lit, dualOperators[index]);
          }
          lit.setModified(true);
          ++ruleApplied;
          --applicableObjectNo;
          
          if (useMemory) {
            tabuList.setTabu(getRuleTypeEnum(), lit.getLineNo(), objectIndex, index);
          }
          
          // The break ends only this sweep; the do-while test then stops because ruleApplied has
          // reached maxApplication.
          if (ruleApplied == maxApplication)
            break;
        }
      }
    } while (applicableObjectNo > 0 && ruleApplied < maxApplication && ruleApplied < minApplication);
    
    return ruleApplied;
  }

  /*
   * Find all mathematical operators.   
   */
  protected List<Literal> findApplicableObjects(List<LineBase> program) {
    List<Literal> result = new ArrayList<Literal>();
    for (LineBase line : program) {
      if (GringoRule.class.isAssignableFrom(line.getClass())) {
        GringoRule rule = (GringoRule)line;
        // find heads literals
        if (rule.getHead() != null && (this.mrRuleTarget == RuleTargetEnum.ALL || this.mrRuleTarget == RuleTargetEnum.HEAD)) {          
          for (Literal lit : rule.getHead()) {
            // A literal already modified earlier is skipped, along with every MathTerm nested in
            // it.
            if (lit.isModified())
              continue;
            List<Literal> tmpList = Literal.findClassesByType(MathTerm.class, lit);
            for (Literal mt : tmpList) {
              // Head terms are kept only with one or two arguments; body terms have no such
              // filter.
              if(!mt.isModified() && mt.getTerms() != null && mt.getTerms().size() != 0 && mt.getTerms().size() <= 2)
                result.add(mt);
            }
          }                  
        }
        if (rule.getBody() != null && (this.mrRuleTarget == RuleTargetEnum.ALL || this.mrRuleTarget == RuleTargetEnum.BODY)) {
          for (Literal lit : rule.getBody()) {
            if (lit.isModified())
              continue;
            List<Literal> tmpList = Literal.findClassesByType(MathTerm.class, lit);
            for (Literal mt : tmpList) {
              if(!mt.isModified())
                result.add(mt);
            }
          }          
        }
      }
    }
    return result;
  }
  
  @Override
  public ModificationRuleTypeEnum getRuleTypeEnum() {
    return ModificationRuleTypeEnum.ARO;
  }

  /**
   * The note is written before setIdentifier so it quotes the old operator.
   */
  protected void modifyLiteral(Literal lit, String newIdentifier) {
    if (writeComments)
      lit.addSucceedingComment("%* ModificationNote: operator has " + 
      "been modified. Original operator was \"" + lit.getIdentifier() + "\" *%");
    lit.setIdentifier(newIdentifier);
  }
}
