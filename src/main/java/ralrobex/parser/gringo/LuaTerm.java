/*
 * A call term whose argument list is copied into a fresh list, with null turned into an empty one,
 * so it never shares the caller's list.
 */
package ralrobex.parser.gringo;

import java.util.ArrayList;
import java.util.List;

public class LuaTerm extends Term {

	protected LuaTerm() {
		super();
	}

	/**
	 * Copying also widens List<Term> to the List<Literal> the parent constructor takes.
	 */
	public LuaTerm(String id, List<Term> args) {
		super(id, args == null ? new ArrayList<Literal>() : new ArrayList<Literal>(args));
	}

	public LuaTerm(String id, List<Term> args, int lineNo) {
		super(id, args == null ? new ArrayList<Literal>() : new ArrayList<Literal>(args), lineNo);
	}

	/**
	 * Prints the call with its arguments, e.g. "@f(X, 1)", and "@f()" without any.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(identifier).append("(");
		for (int i = 0; terms != null && i < terms.size(); i++) {
			sb.append(i > 0 ? ", " : "").append(terms.get(i).toString());
		}
		return sb.append(")").toString();
	}

}
