/*
 * Models an "#external" statement in one of two forms: a predicate followed by condition literals,
 * or a signed identifier with a number, which prints as "#external p/ 2.". Each constructor sets
 * only one of list and num. toOutputString keeps the source line breaks between conditions, while
 * toString puts everything on one line.
 */
package ralrobex.parser.gringo;

import ralrobex.model.LineBase;

import java.util.ArrayList;
import java.util.List;

public class ExternalStatement extends LineBase {

	private Predicate pred;
	private List<Literal> list;
	private Integer num;

	public ExternalStatement(Predicate pred, List<Literal> list, int startLineNo) {
		super(startLineNo);
		this.pred = pred;
		this.list = list;
	}
	
	public ExternalStatement(Signed id, Integer num, int startLineNo) {
		super(startLineNo);
		this.pred = id;
		this.num = num;
	}	

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Picks the constructor by which form is set; when neither is set, the copy keeps a null
		// list.
		if (list != null)
		{
			List<Literal> newList = new ArrayList<Literal>();
			for (Literal lit: list)
			{
				newList.add((Literal)lit.clone());
			}
			return new ExternalStatement((Predicate)pred.clone(),newList, startLineNo);
		} else
		if (num != null)
		{	
			return new ExternalStatement((Signed)pred.clone(), num, startLineNo);
		} else
		{
			return new ExternalStatement((Predicate)pred.clone(),null, startLineNo);
		} 
	}

	@Override
	public String toOutputString() {
		StringBuffer sb = new StringBuffer();
		sb.append("#external ");
		sb.append(pred.toString());
		if (list != null)
		{
			sb.append(" : ");
			// Counts lines from the first condition's line, not the statement's, so no break comes
			// before the first condition; a non-null list must therefore hold at least one
			// literal.
			int currentLineNo = list.get(0).getLineNo();
			for(int i = 0; i < list.size()-1; i++)
			{
				Literal lit = list.get(i);
				while (lit.getLineNo() > currentLineNo) {
					sb.append("\n");
					currentLineNo++;
				}
				sb.append(lit.toString());
				sb.append(" : ");
			}
			Literal lit = list.get(list.size()-1);
			while (lit.getLineNo() > currentLineNo) {
				sb.append("\n");
				currentLineNo++;
			}
			sb.append(lit.toString());
		} else if (num != null)
		{
			sb.append("/ ");
			sb.append(num.toString());
		}
		sb.append(".");
        return sb.toString();
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("#external ");
		sb.append(pred.toString());
		if (list != null) {
			sb.append(" : ");
			for(int i = 0; i < list.size()-1; i++) {
				Literal lit = list.get(i);
				sb.append(lit.toString());
				sb.append(" : ");
			}
			Literal lit = list.get(list.size()-1);
			sb.append(lit.toString());
		} else if (num != null) {
			sb.append("/ ");
			sb.append(num.toString());
		}
		sb.append(".");
        return sb.toString();
	}
}
