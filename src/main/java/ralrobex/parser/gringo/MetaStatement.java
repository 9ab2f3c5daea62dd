/*
 * Represents a directive such as "#show" or "#hide" in one of three shapes, chosen by which fields
 * are set: a signature (id and number), a predicate with optional condition literals, or the bare
 * token. clone and toString check id first, then predicate, and otherwise fall back to the token
 * alone, so a signature takes precedence over a predicate.
 */
package ralrobex.parser.gringo;

import ralrobex.model.LineBase;

import java.util.ArrayList;
import java.util.List;

public class MetaStatement extends LineBase {
	
	public static final String SHOW = "#show";
	public static final String HIDE = "#hide";

	protected String token;
	private Predicate predicate;
	private List<Literal> literalList;

	private Signed id;
	private Integer number;
	
	public MetaStatement(String s) {
		token = s;
	}
	
	public MetaStatement(String s, int lineNo) {
		token = s;
		this.startLineNo = lineNo;
	}
	
	public MetaStatement(String tok, Predicate pred, List<Literal> list) {
		token = tok;
		predicate = pred;
		literalList = list;
	}	
	
	public MetaStatement(String tok, Predicate pred, List<Literal> list, int lineNo) {
		token = tok;
		predicate = pred;
		literalList = list;
		this.startLineNo = lineNo;
	}
	public MetaStatement(String tok, Signed id, Integer num) {
		token = tok;
		this.id = id;
		this.number = num;
	}
	
	public MetaStatement(String tok, Signed id, Integer num, int lineNo) {
		token = tok;
		this.id = id;
		this.number = num;
		this.startLineNo = lineNo;
	}
		
	/**
	 * The signature id is reused, not copied, while the predicate and each condition literal are
	 * cloned.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		if (id != null) {
			return new MetaStatement(token, id, number, startLineNo);
		} else if (predicate != null) {
			List<Literal> newList = null;
			if (literalList != null) {
				newList = new ArrayList<>();
				for (Literal lit : literalList) {
					newList.add((Literal) lit.clone());
				}				
			}
			return new MetaStatement(token, (Predicate) predicate.clone(), newList, startLineNo);
		}
		return new MetaStatement(token, startLineNo);
	}
	
	@Override
	public String toOutputString() {
		return this.toString();
	}
	
	@Override
	public String toString() {
		// Signature form prints e.g. "#show p/2."; number must not be null here.
		if (id != null) {
			return token + " " + id.toString() + "/" + number.toString() + ".";
		} else if (predicate != null) {
			StringBuffer sb = new StringBuffer();
			sb.append(token);
			sb.append(" ");
			sb.append(predicate.toString());
			// Each condition follows the predicate after " : ".
			if (literalList != null) {
				for (Literal lit : literalList) {
					sb.append(" : ");
					sb.append(lit.toString());
				}
			}
			sb.append(".");
			return sb.toString();
		}
		
		return token + ".";
	}
	
}
