package ralrobex.parser.gringo;

/**
 * A ConstTerm holds a constant of the logic program.
 * 
 */

public class ConstTerm extends Term {

	/**
	 * Stores the value by its text; an Integer is kept as its decimal string.
	 */
	protected ConstTerm() { }

	public ConstTerm(Integer i) {
		super(i.toString());
	}
	
	public ConstTerm(Integer i, int lineNo) {
		super(i.toString(), lineNo);
	}	
	
	public ConstTerm(String s) {
		super(s.toString());
	}
	
	public ConstTerm(String s, int lineNo) {
		super(s.toString(), lineNo);
	}	
}
