/*
 * A program line that holds raw comment text and prints it unchanged.
 */
package ralrobex.model;

public class CommentLine extends LineBase {
	
	private String text;
	
	public CommentLine(String t)
	{
		this.text = t;
	}
	
	public CommentLine(String t,int lineNo)
	{
		super(lineNo);
		this.text = t;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		// The copy keeps the text and start line, but its modified and cloned flags start out
		// false.
		return new CommentLine(this.text,this.startLineNo);
	}
	
	
	@Override
	public String toOutputString() {

		return toString();
	}
	
	@Override
	public String toString() {
		return text;
	}
}
