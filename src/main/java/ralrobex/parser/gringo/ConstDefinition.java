/*
 * Models a constant definition statement, printed as "#const n = 5." for identifier n and term 5;
 * toOutputString gives the same text as toString, and clone copies the identifier and the term.
 */
package ralrobex.parser.gringo;

import ralrobex.model.LineBase;

public class ConstDefinition extends LineBase {

	private String identifier;
	private Term term;

	public ConstDefinition(String id, Term term) {
		this.identifier = id;
		this.term = term;
	}
	
	public ConstDefinition(String id, Term term, int lineNo) {
		super(lineNo);
		this.identifier = id;
		this.term = term;
	}	
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return new ConstDefinition(new String(identifier),(Term)term.clone(), startLineNo);
	}

	@Override
	public String toOutputString() {
		return toString();
	}
	
	@Override
	public String toString() {
		return "#const " + identifier + " = " + term + ".";
	}
}
