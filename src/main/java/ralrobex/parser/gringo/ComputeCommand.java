/*
 * Models a "#compute" statement: an optional number and a list of literals, written as "#compute 2
 * { a, b }.". toOutputString keeps each literal on the source line recorded for it by inserting
 * line breaks, while toString writes everything on one line.
 */
package ralrobex.parser.gringo;

import ralrobex.model.LineBase;

import java.util.ArrayList;
import java.util.List;

public class ComputeCommand extends LineBase {

	/**
	 * Null means no number is printed after "#compute".
	 */
	protected Integer number = null;
	protected List<Literal> computeLiteralList;
	
	public ComputeCommand(List<Literal> computeLiteralList, int startLineNo) {
		this(computeLiteralList, null, startLineNo);
	}
	
	public ComputeCommand(List<Literal> computeLiteralList, Integer num, int startLineNo) {
		super(startLineNo);
		this.computeLiteralList = computeLiteralList;
		this.number = num;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		List<Literal> newList = null;
		// An empty literal list becomes null in the copy; both print the same "#compute {  }.".
		if (computeLiteralList != null && computeLiteralList.size() > 0)
		{
			newList = new ArrayList<Literal>();
			for (Literal lit : computeLiteralList)
			{
				newList.add((Literal)lit.clone());
			}
		}
		
		return new ComputeCommand(newList, number, startLineNo);
	}

	public List<Literal> getComputeLiteralList() {
		return computeLiteralList;
	}

	public Integer getNumber() {
		return number;
	}

	public void setComputeLiteralList(List<Literal> computeLiteralList) {
		this.computeLiteralList = computeLiteralList;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	@Override
	public String toOutputString() {
		// Tracks the line the output has reached, starting at the command's first line.
		int currentLineNo = startLineNo;
		StringBuffer sb = new StringBuffer();
		sb.append("#compute");
		if (number != null)
		{
			sb.append(" ");
			sb.append(number.toString());
		}
		sb.append(" { ");
		if (computeLiteralList != null && computeLiteralList.size() > 0)
		{
			Literal lit = null;
			for (int i = 0; i < computeLiteralList.size()-1; i++)
			{
				lit = computeLiteralList.get(i);
				while (lit.getLineNo() > currentLineNo) {
					sb.append("\n");
					currentLineNo++;
				}
				sb.append(lit.toString());
				sb.append(", ");
			}
			lit = computeLiteralList.get(computeLiteralList.size()-1);
			while (lit.getLineNo() > currentLineNo) {
				sb.append("\n");
				currentLineNo++;
			}
			sb.append(lit.toString());
		}
		sb.append(" }.");
		
		return sb.toString();
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("#compute");
		if (number != null)
		{
			sb.append(" ");
			sb.append(number.toString());
		}
		sb.append(" { ");
		if (computeLiteralList != null && computeLiteralList.size() > 0)
		{
			Literal lit = null;
			for (int i = 0; i < computeLiteralList.size()-1; i++)
			{
				lit = computeLiteralList.get(i);
				sb.append(lit.toString());
				sb.append(", ");
			}
			lit = computeLiteralList.get(computeLiteralList.size()-1);
			sb.append(lit.toString());
		}
		sb.append(" }.");
		
		return sb.toString();
	}

	
}
