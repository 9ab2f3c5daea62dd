/*
 * Represents a function term: an identifier with argument terms, printed as "f(X, 1)" for
 * identifier f and arguments X and 1, or as "f" alone when there are no arguments.
 */
package ralrobex.parser.gringo;

import java.util.ArrayList;
import java.util.List;

/**
 * A FuncTerm holds a function of the program. 
 * 
 *
 */

public class FuncTerm extends Term {
 
	protected FuncTerm() { }

	public FuncTerm(String id, List<Term> args) {
		// The arguments are copied into a new list, so later changes to the caller's list do not
		// reach this term.
		super(id, new ArrayList<Literal>(args));
	}
	
	public FuncTerm(String id, List<Term> args, int lineNo) {
		super(id, new ArrayList<Literal>(args), lineNo);
	}	
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		if (this.identifier != null) 
		{
			sb.append(this.identifier);
		}
		if (terms != null && terms.size() > 0)
		{
			sb.append("(");
			for (int i = 0; i < terms.size()-1; i++)
			{
				sb.append(terms.get(i).toString());
				sb.append(", ");
			}
			sb.append(terms.get(terms.size()-1).toString());
			sb.append(")");
		}
		return sb.toString();		
	}
	
}
