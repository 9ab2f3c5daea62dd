/*
 * Represents a leading term followed by ";;" and further terms, which are kept in the inherited
 * term list under the identifier ";;". toString writes the preceding comments, the leading term,
 * ";;", the terms joined by commas with no spaces, then the succeeding comments.
 */
package ralrobex.parser.gringo;

import java.util.ArrayList;
import java.util.List;

public class ArgTerm extends Term {

	private Term term_;

	protected ArgTerm() { }

	public ArgTerm(Term term, List<Term> terms, int lineNo) {
		super(";;", new ArrayList<Literal>(terms), lineNo);
		term_ = term;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		ArgTerm newTerm = (ArgTerm) super.clone();
		// Replaces the leading term on the object from Term's clone with its own copy, so the two
		// never share it.
		newTerm.term_ = (Term) term_.clone();
		return newTerm;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		if (precedingComments != null && precedingComments.size() > 0)
		{
			for (BlockComment bc : precedingComments)
			{
				sb.append(bc.getText());
			}			
		}
		
		sb.append(term_.toString());
		sb.append(";;");
		
		boolean comma = false;
		for (Literal t : terms)
		{
			if (comma)
			{
				sb.append(",");
			} else
			{
				comma = true;
			}
			sb.append(t.toString());
		}		
		if (succeedingComments != null && succeedingComments.size() > 0)
		{
			for (BlockComment bc : succeedingComments)
			{
				sb.append(bc.getText());
			}			
		}	
		
		return sb.toString();
	}

	
}
