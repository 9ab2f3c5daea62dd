/*
 * Groups literals into one unnegated literal without an identifier; toString puts each preceding
 * comment, followed by a space, before the members and writes no succeeding comments.
 */
package ralrobex.parser.gringo;

import java.util.List;

/**
 * Has no identifier; it prints as its member literals, joined by ", ".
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
		StringBuffer sb = new StringBuffer();
		if (precedingComments != null) {
			for (BlockComment bc : precedingComments) {
				sb.append(bc.getText()).append(" ");
			}
		}
		// A null member list prints nothing beyond the comments.
		for (int i = 0; terms != null && i < terms.size(); i++) {
			sb.append(i > 0 ? ", " : "").append(terms.get(i).toString());
		}
		return sb.toString();
	}


}
