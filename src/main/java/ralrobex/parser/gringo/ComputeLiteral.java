/*
 * Pairs a head literal with a list of condition literals and prints the head followed by " : " and
 * each condition, so head p(X) with condition q(X) gives "p(X) : q(X)".
 */
package ralrobex.parser.gringo;

import java.util.ArrayList;
import java.util.List;

public class ComputeLiteral extends Literal {

	private List<Literal> conditionList;
	/** The head as it was parsed, e.g. a Predicate with its "-" or a RelLit, printed as it is. */
	private Literal head;
	
	public ComputeLiteral(Literal head, List<Literal> conditions, int lineNo) {
		super(head);
		this.head = head;
		this.lineNo = lineNo;
		this.conditionList = conditions;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// An empty condition list is turned into null in the copy; the head is cloned in both
		// cases.
		if (conditionList != null && conditionList.size() > 0)
		{
			List<Literal> tmpList = new ArrayList<Literal>();
			for (Literal lit : conditionList)
			{
				tmpList.add((Literal)lit.clone());
			}
			return new ComputeLiteral((Literal)head.clone(), tmpList, lineNo);
		} else
		{
			return new ComputeLiteral((Literal)head.clone(), null, lineNo);
		}
	}
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(head.toString());
		if (conditionList != null && !conditionList.isEmpty())
		{
			for (Literal lit : conditionList)
			{
				sb.append(" : ");
				sb.append(lit.toString());
			}
		}
		
		return sb.toString();
	}
}
