/*
 * Represents an incremental-section directive, #base, #volatile or #cumulative, with an optional
 * identifier. clone rebuilds it from the same type, id and start line, and toOutputString returns
 * the same text as toString.
 */
package ralrobex.parser.gringo;

import ralrobex.model.LineBase;

public class IncrementalStatement extends LineBase {
	
	public static enum IncrementalStatementEnum 	{
		UNKNOWN,
		BASE,
		VOLATILE,
		CUMULATIVE
	};
	
	private IncrementalStatementEnum type = IncrementalStatementEnum.UNKNOWN;
	private String id = null;
	
	public IncrementalStatement(IncrementalStatementEnum type, String id, int startLineNo) {
		super(startLineNo);
		this.type = type;
		this.id = id;
	}
		
	@Override
	public Object clone() throws CloneNotSupportedException {
		return new IncrementalStatement(type, id, startLineNo);
	}
		
	@Override
	public String toOutputString() {
		return this.toString();
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		switch (type) {
			case BASE:
				sb.append("#base");
				break;
			case VOLATILE:
				sb.append("#volatile");
				break;
			case CUMULATIVE:
				sb.append("#cumulative");
				break;
			// UNKNOWN prints no keyword, so an UNKNOWN statement with id x prints " x.".
			default:
				break;
		}
		if (id != null) {
			sb.append(" ");
			sb.append(id);
		}
		sb.append(".");		
		return sb.toString();
	}
	
}
