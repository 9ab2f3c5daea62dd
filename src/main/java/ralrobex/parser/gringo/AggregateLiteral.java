/*
 * Models an aggregate literal, such as a count or sum over a list of element literals, with
 * optional lower and upper bound terms and the bracket style it was written with. The constructors
 * fill the inherited identifier, element list, negation flag and line number. The bounds are not
 * taken by any constructor, so a builder must call setLower and setUpper afterwards. clone builds
 * a fully separate copy, and toString renders the literal back into program text.
 */
package ralrobex.parser.gringo;

import java.util.ArrayList;
import java.util.List;

public class AggregateLiteral extends Literal {
	public static final String MIN = "#min";
	public static final String PARITY_ODD = "PARITY_ODD";
	public static final String PARITY_EVEN = "PARITY_EVEN";
	public static final String SUM = "#sum";
	public static final String COUNT = "#count";

	/**
	 * Null means no brackets: toString then prints the elements with no surrounding braces or
	 * square brackets.
	 */
	private AggregatLiteralBracketsEnum brackets = null;
	private Term lower;
	private Term upper;

	/**
	 * Bounds start null, and with this constructor the brackets also stay null.
	 */
	public AggregateLiteral() {
		lower = null;
		upper = null;
	}
	
	/**
	 * The literal is never negated here, because false is passed as the signed flag.
	 */
	public AggregateLiteral(String identifier, List<Literal> terms, AggregatLiteralBracketsEnum brackets, int lineNo) {
		super(identifier, terms, false, lineNo);
		this.brackets = brackets;
	}	
	
	public AggregateLiteral(String operation, List<Literal> terms, boolean signed, AggregatLiteralBracketsEnum brackets, int lineNo) {
		super(operation, terms, signed, lineNo);
		this.brackets = brackets;
	}	

	/**
	 * Each element, each preceding and succeeding comment and each bound is cloned, so the copy
	 * shares none of them with this literal. A null list stays null and an empty list becomes a
	 * new empty list. The bracket value is shared, being an enum constant.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		List<Literal> newTerms = null;
		if (terms != null)
		{
			newTerms = new ArrayList<Literal>();
			for (Literal lit : terms)
			{
				newTerms.add((Literal)lit.clone());
			}
		}

		List<BlockComment> newPrecedingComments = null;
		if (precedingComments != null)
		{
			newPrecedingComments = new ArrayList<BlockComment>();
			for (BlockComment c : precedingComments)
			{
				newPrecedingComments.add((BlockComment)c.clone());
			}
		}

		List<BlockComment> newSucceedingComments = null;
		if (succeedingComments != null)
		{
			newSucceedingComments = new ArrayList<BlockComment>();
			for (BlockComment c : succeedingComments)
			{
				newSucceedingComments.add((BlockComment)c.clone());
			}
		}		

		String newIdentifier = null;
		if (identifier != null)
		{
			newIdentifier = new String(identifier);
		}

		Term newLower = null;
		if (lower != null) newLower = (Term)lower.clone();
		Term newUpper = null;
		if (upper != null) newUpper = (Term)upper.clone();
		
		// Bounds and comments are set after construction because no constructor takes them.
		AggregateLiteral newLit = new AggregateLiteral(newIdentifier, newTerms, signed, brackets, lineNo);
		newLit.setLower(newLower);
		newLit.setUpper(newUpper);
		newLit.setPrecedingComments(newPrecedingComments);
		newLit.setSucceedingComments(newSucceedingComments);
		
		return newLit;
	}	
		
	/**
	 * @return the brackets
	 */
	public AggregatLiteralBracketsEnum getBrackets() {
		return brackets;
	}
	



	public Term getLower() {
		return lower;
	}

	public Term getUpper() {
		return upper;
	}

	public void setLower(Term lower) {
		this.lower = lower;
	}

	public void setUpper(Term upper) {
		this.upper = upper;
	}

	/**
	 * Example: lower 1, identifier "#count", curly brackets, elements a and b, upper 2 gives "1
	 * #count { a, b } 2", and with "not " in front when it is negated. Comments are not printed.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (signed) {
			sb.append("not ");
		}
 		if (lower != null) {
			sb.append(lower.toString());
			sb.append(" ");
		}
		
		if (identifier != null)
		{
			sb.append(identifier);
			sb.append(" ");
		}
		if (brackets == AggregatLiteralBracketsEnum.BRACETS_CURLY)
		{
			sb.append("{ ");
		} else if (brackets == AggregatLiteralBracketsEnum.BRACETS_SQUARE)
		{
			sb.append("[ ");
		}
		// The last element is appended after the loop so that ", " goes only between elements;
		// with no elements but curly brackets the output holds "{  }".
		if (terms != null && terms.size() > 0)
		{
			for (int i = 0; i < terms.size()-1; i++)
			{
				sb.append(terms.get(i).toString());
				sb.append(", ");
			}
			sb.append(terms.get(terms.size()-1).toString());
		}
		if (brackets == AggregatLiteralBracketsEnum.BRACETS_CURLY)
		{
			sb.append(" }");
		} else if (brackets == AggregatLiteralBracketsEnum.BRACETS_SQUARE)
		{
			sb.append(" ]");
		}
		if (upper != null) {
			sb.append(" ");
			sb.append(upper.toString());
		}
		
		return sb.toString();
	}	

}
