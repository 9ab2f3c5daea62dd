package ralrobex.parser.gringo;

import java.util.ArrayList;
import java.util.List;

/**
 * A function-call term whose arguments are copied into a new list, so later changes to args are
 * not seen.
 */
public class LuaTerm extends Term {

	protected LuaTerm() {
		super();
	}

	public LuaTerm(String id, List<Term> args) {
		super(id, new ArrayList<Literal>(args));
	}

	public LuaTerm(String id, List<Term> args, int lineNo) {
		super(id, new ArrayList<Literal>(args), lineNo);
	}

}
