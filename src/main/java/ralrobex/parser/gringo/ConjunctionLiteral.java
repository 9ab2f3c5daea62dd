package ralrobex.parser.gringo;

import java.util.List;

/**
 * Has no identifier, so the inherited toString prints only the member literals.
 */
public class ConjunctionLiteral extends Literal {

	protected ConjunctionLiteral() { }

	public ConjunctionLiteral(List<Literal> list) {
		super(null, list, false);
	}
	

	public ConjunctionLiteral(List<Literal> list, int lineNo) {
		super(null, list, false, lineNo);
	}	
	
	@Override
	public String toString() {
		return super.toString();
	}


}
