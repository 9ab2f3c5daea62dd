package ralrobex.modificationrules.gringo;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.AggregateLiteral;
import ralrobex.parser.gringo.BlockComment;
import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.ICommentable;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.PoolTerm;

import common.Tripple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mutation rule that deletes a literal from a rule's head or body, or a term from inside an
 * aggregate or pool, keeping only deletions after which the rule still passes the safety check.
 */
public class DeleteTermModificationRule extends AbstractModificationRule {

  protected boolean includeInsideLiterals = true;
  
  public DeleteTermModificationRule() {
  
  }
  
  public DeleteTermModificationRule(int minApplication, int maxApplication) {
    super(minApplication, maxApplication);
  }
  
  /**
   * Tries removing each inner term of an aggregate or pool literal in turn and records the
   * removals that leave the rule safe; the list is restored after every attempt.
   */
  private void addInsideLiterals(List<Tripple<Literal, List<Literal>, ICommentable>> result, GringoRule rule, Literal lit) {
    if (!containsRemovableLiterals(lit))
      return;
    // at least 2 literals should be inside
    if (lit.getTerms() == null || lit.getTerms().size() <= 1)
      return;
    
    // The term is removed and then put back at the same index, so the list is unchanged when the
    // loop ends and j stays valid.
    for (int j = 0; j < lit.getTerms().size(); ++j) {
      Literal lit2 = lit.getTerms().remove(j);
      
      // check for safety after removing
      boolean safe = GringoRuleUtil.checkSafety(rule);
      
      if (safe) {
        // check if it is not the last element in collection
        ICommentable commentable = null;
        // The comment goes on the element that moves into the freed slot, or on the one before it
        // if the last term was removed; size is at least 1 here because the list held two or more
        // terms.
        if (j < lit.getTerms().size()) {
          commentable = lit.getTerms().get(j);
        } else {
          commentable = lit.getTerms().get(j-1);
        }
        result.add(new Tripple<Literal, List<Literal>, ICommentable>(lit2, lit.getTerms(), commentable));
      }
      
      lit.getTerms().add(j, lit2);
    }
  }
  
  @Override
  public int apply(List<LineBase> program) {    
    List<Tripple<Literal, List<Literal>, ICommentable>> applicableObjectPairs = findApplicableObjects(program);
    
    if (applicableObjectPairs.size() == 0) {
      return 0;
    }
    
    int ruleApplied = 0;
    // The per-object probability is chosen so the expected number of applications is the midpoint
    // of min and max, e.g. min 1, max 3 with 4 candidates gives 0.5.
    double chance = (double)(minApplication + maxApplication)/(2*applicableObjectPairs.size());
    int noApplicableObjects = applicableObjectPairs.size();
    // Passes repeat until minApplication is reached or every candidate is already modified or
    // tabu; each pass recounts the candidates still available.
    do {
      noApplicableObjects = applicableObjectPairs.size();
      int objectIndex = -1;
      for (Tripple<Literal, List<Literal>, ICommentable> tripple : applicableObjectPairs) {
        ++objectIndex;
        if (tripple.getFirst().isModified()) {
          --noApplicableObjects;
          continue;
        }
        
        // The tabu key is the position in the candidate list, so the list has to be built in the
        // same order on every run for the memory to match.
        if (useMemory && tabuList.isTabu(getRuleTypeEnum(), tripple.getFirst().getLineNo(), objectIndex)) {
          --noApplicableObjects;
          continue;
        }
        
        double randomValue = random.nextDouble();
        if (randomValue <= chance) {
          Literal newLiteral = modifyLiteral(tripple);
          // remove the original literal
          int index = tripple.getSecond().indexOf(tripple.getFirst());
          // modifyLiteral here always returns null, so nothing is added; the removed literal is
          // marked, so it is not picked again.
          if (index >= 0) {
            tripple.getSecond().remove(index);
          }
          tripple.getFirst().setModified(true);
          if (newLiteral != null) {
            tripple.getSecond().add(index, newLiteral);
            newLiteral.setModified(true);
          }
          
          ++ruleApplied;
          --noApplicableObjects;
          
          if (useMemory) {
            tabuList.setTabu(getRuleTypeEnum(), tripple.getFirst().getLineNo(), objectIndex);
          }
          
          if (ruleApplied == maxApplication)
            break;
        }
      }
    } while (noApplicableObjects > 0 && ruleApplied < maxApplication && ruleApplied < minApplication);
    
    return ruleApplied;
  }
  
  private boolean containsRemovableLiterals(Literal lit) {
        
    // terms can be removed from inside aggregates and pool terms
    if (AggregateLiteral.class.isAssignableFrom(lit.getClass()))
      return true;
    if (PoolTerm.class.isAssignableFrom(lit.getClass()))
      return true;
    
    return false;
  }
  
  /*
   * Tripple:
   * Literal - the literal that can be removed;
   * List<Literal> - the list the literal is removed from;
   * ICommentable - the element that receives the modification note
   */
  protected List<Tripple<Literal, List<Literal>, ICommentable>> findApplicableObjects(List<LineBase> program) {
    // Each candidate is found by removing it, checking safety and reinserting it at the same
    // position, so the rule is unchanged when the method returns.
    List<Tripple<Literal, List<Literal>, ICommentable>> result = new ArrayList<Tripple<Literal, List<Literal>, ICommentable>> ();
    for (LineBase line : program) {
      if (GringoRule.class.isAssignableFrom(line.getClass())) {
        GringoRule rule = (GringoRule)line;
        // find heads literals
        if (rule.getHead() != null && rule.getHead().size() > 0 &&
                (this.mrRuleTarget == RuleTargetEnum.ALL || this.mrRuleTarget == RuleTargetEnum.HEAD)) {
          int headSize = rule.getHead().size();
          for (int i = 0; i < headSize; ++i){
            // A head literal is only a candidate when the body is non-empty.
            if (!(rule.getBody() == null || rule.getBody().isEmpty())) {
              Literal lit = rule.getHead().remove(i);
            // check for safety after removing
              boolean safe = GringoRuleUtil.checkSafety(rule);
              if (safe) {
                // check if it is not the last element in collection
                ICommentable commentable = null;
                // The last head literal has no successor to carry the note, so the note goes on
                // the rule's center element.
                if (i == headSize - 1) {
                  commentable = rule.getCenterCommentable();
                } else if (i < rule.getHead().size()) {
                  // get back commentable of the next literal that will be located 
                  // in place of removed one
                  commentable = rule.getHead().get(i);
                }else {
                  commentable = rule.getCenterCommentable();
                }
                result.add(new Tripple<Literal, List<Literal>, ICommentable>(lit, rule.getHead(), commentable));
              }
              
              rule.getHead().add(i, lit);
            }
            // also find removable terms inside the literal
            if (includeInsideLiterals)
              addInsideLiterals(result, rule, rule.getHead().get(i));
          }
        }
        // body
        if (rule.getBody() != null && (this.mrRuleTarget == RuleTargetEnum.BODY || this.mrRuleTarget == RuleTargetEnum.ALL)) {
          int bodySize = rule.getBody().size();
          for (int i = 0; i < bodySize; ++i) {
            // A body literal is skipped when it is the only body literal of a rule without a head.
            if (!(rule.getBody().size() <= 1 && (rule.getHead() == null || rule.getHead().isEmpty()))) {
              Literal lit = rule.getBody().remove(i);
            // check for safety after removing
              boolean safe = GringoRuleUtil.checkSafety(rule);
              if (safe) {
                // check if it is not the last element in collection
                ICommentable commentable = null;
                // The last body literal has no successor, so the note goes on the rule's back
                // element.
                if (i == bodySize - 1) {
                  commentable = rule.getBackCommentable();
                } else if (i < rule.getBody().size()) {
                  // get back commentable of the next literal that will be located 
                  // in place of removed one
                  commentable = rule.getBody().get(i);
                }else {
                  commentable = rule.getBackCommentable();
                }
                result.add(new Tripple<Literal, List<Literal>, ICommentable>(lit, rule.getBody(), commentable));
              }
              
              rule.getBody().add(i, lit);
            }
            // also find removable terms inside the literal
            if (includeInsideLiterals)
              addInsideLiterals(result, rule, rule.getBody().get(i));
          }
        }
      }
    }
    return result;
  }

  @Override
  public ModificationRuleTypeEnum getRuleTypeEnum() {
    // The rule type depends on the target: HEAD gives LDH, BODY gives LDB, and any other target
    // gives LDA.
    switch (mrRuleTarget) {
      case HEAD:
        return ModificationRuleTypeEnum.LDH;
      case BODY:
        return ModificationRuleTypeEnum.LDB;
      default:
        return ModificationRuleTypeEnum.LDA;
    }    
  }

  public boolean isIncludeInsideLiterals() {
    return includeInsideLiterals;
  }

  /**
   * Always returns null, so apply only removes the literal; the note is attached to the
   * neighbouring element because the removed literal no longer appears in the output.
   */
  protected Literal modifyLiteral(Tripple<Literal, List<Literal>, ICommentable> tripple) {
    if (writeComments) {
      ICommentable commentable = tripple.getThird();
      if (commentable != null) {
        // The comments of the removed literal, such as earlier notes, move beside the note.
        for (List<BlockComment> comments : Arrays.asList(tripple.getFirst().getSucceedingComments(), tripple.getFirst().getPrecedingComments())) {
          for (int i = comments == null ? -1 : comments.size() - 1; i >= 0; i--) {
            commentable.addPrecedingComment(comments.get(i).getText());
          }
        }
        commentable.addPrecedingComment("%*ModificationNote: Literal " + GringoRuleUtil.withoutComments(tripple.getFirst().toString()) +" has been removed*%");
      }
    }
    return null;
  }

  public void setIncludeInsideLiterals(boolean includeInsideLiterals) {
    this.includeInsideLiterals = includeInsideLiterals;
  }
}
