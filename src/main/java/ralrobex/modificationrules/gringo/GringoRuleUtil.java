package ralrobex.modificationrules.gringo;

import ralrobex.parser.gringo.GringoRule;
import ralrobex.parser.gringo.Literal;
import ralrobex.parser.gringo.MathTerm;
import ralrobex.parser.gringo.Predicate;
import ralrobex.parser.gringo.RelLit;
import ralrobex.parser.gringo.VarTerm;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GringoRuleUtil {
  /*
   * Check if all variables are 'safe' in the rule.
   * Safe variables inside rule mean that they all appear
   * in positive literal in the body with explicit restrictions.
   */
  public static boolean checkSafety(GringoRule rule) {
    // Variables that need binding: every head variable, variables in negated body literals, and
    // variables inside arithmetic terms or relations in the body.
    Set<String> headVariables = getVariables(rule.getHead());
    Set<String> negBodyVariables = getNegBodyVariables(rule.getBody());
    Set<String> otherNotSafeVariables = getOtherNotSafeVariables(rule.getBody());
    Set<String> varSet = new HashSet<String>();
    varSet.addAll(headVariables);
    varSet.addAll(negBodyVariables);
    varSet.addAll(otherNotSafeVariables);
    
    if (varSet.size() == 0)
      return true;
    
    // find remove operations
    if (rule.getBody() != null) {
      Iterator<Literal> it = rule.getBody().iterator();
      // A single pass in body order; a variable bound only by an "=" that relies on a variable
      // bound by a later literal stays unbound, so the rule counts as unsafe.
      while(it.hasNext() && !varSet.isEmpty()) {
        Literal lit = it.next(); 
        removeBoundedVariables(varSet, lit);
      }
      
      if (varSet.isEmpty()) {
        return true;
      }
      
      //TODO: analyze gauss elimination for addition/subtraction terms
    }
    return false;
  }
  
  private static Set<String> getNegBodyVariables(List<Literal> termList) {
    Set<String> result = new HashSet<String>();
    // nothing to collect from a missing or empty list
    if (termList == null || termList.size() == 0)
      return result;
    for (Literal lit : termList) {
      if (!lit.isSigned())
        continue;
      List<VarTerm> vars = lit.getVariables();
      if (vars != null && vars.size() > 0) {
        for (VarTerm var : vars) {
          result.add(var.getIdentifier());
        }
      }
    }
    
    return result;
  }
  
  private static Set<String> getOtherNotSafeVariables(List<Literal> termList) {
    Set<String> result = new HashSet<String>();
    // nothing to collect from a missing or empty list
    if (termList == null || termList.size() == 0)
      return result;
    
    for (Literal lit : termList) {
      List<Literal> literalList = Literal.findClassesByType(MathTerm.class, lit);
      for (Literal lit2 : literalList) {
        List<VarTerm> vars = lit2.getVariables();
        if (vars != null && vars.size() > 0) {
          for (VarTerm var : vars) {
            result.add(var.getIdentifier());
          }
        }
      }
      
      literalList = Literal.findClassesByType(RelLit.class, lit);      
      for (Literal lit2 : literalList) {
        List<VarTerm> vars = lit2.getVariables();
        if (vars != null && vars.size() > 0) {
          for (VarTerm var : vars) {
            result.add(var.getIdentifier());
          }
        }
      }
    }
    
    return result;
  }
  
  private static Set<String> getVariables(List<Literal> termList) {
    Set<String> result = new HashSet<String>();
    // nothing to collect from a missing or empty list
    if (termList == null || termList.size() == 0)
      return result;
    
    for (Literal lit : termList)
    {
      List<VarTerm> vars = lit.getVariables();
      if (vars != null && vars.size() > 0) {
        for (VarTerm var : vars) {
          result.add(var.getIdentifier());
        }
      }
    }    
    
    return result;
  }
  
  /**
   * Removes from varSet the variables that lit binds: all variables of a positive predicate, or
   * the single left-hand variable of "=" or ":=".
   */
  private static void removeBoundedVariables(Set<String> varSet, Literal lit) {
    // negative literal does not save variability
    if (lit.isSigned())
      return;
    // special case: "=" and ":=" helps to detect variable that could be saved
    if (RelLit.class.equals(lit.getClass()) && (lit.getIdentifier().equals("=") || lit.getIdentifier().equals(":="))) {
      if (lit.getTerms() != null && lit.getTerms().size() > 0) {
        List<VarTerm> varList = lit.getTerms().get(0).getVariables();
        if (varList != null && varList.size() == 1) {
          // check if a non-saved variable appears on the left side of '='
          VarTerm saveVarCandidate = varList.get(0);
          // Assumes the relation has a second term whenever the first holds exactly one variable;
          // if it has only one term, get(1) throws.
          varList = lit.getTerms().get(1).getVariables();
          if (varList != null && varList.size() > 0) 
          {
            for (VarTerm var : varList)
            {
              // X = X+1 binds nothing because the candidate also appears on the right-hand side.
              if (var.getIdentifier().equals(saveVarCandidate.getIdentifier()))
                return;
            }
          }
          // elements not found on the right side
          varSet.remove(saveVarCandidate.getIdentifier());
          return;
        }
      }
      return;
    }
    
    // only predicates can save the values
    if (!Predicate.class.isAssignableFrom(lit.getClass()))
      return;
    
    List<VarTerm> vars = lit.getVariables();
    if (vars != null && vars.size() > 0)
    {
      for (VarTerm var : vars)
      {
        varSet.remove(var.getIdentifier());
      }
    }    
  }

  /**
   * The text with its block comments left out, so that it can stand inside a modification note
   * without nesting comments.
   */
  public static String withoutComments(String text) {
    return text.replaceAll("(?s)%\\*.*?\\*%", "").trim();
  }

  /**
   * A copy of the literal, for lists that must not change when the program's literals are
   * changed later in the same run.
   */
  public static Literal copy(Literal lit) {
    try {
      return (Literal) lit.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
