/*
 * Holds the raw text of one comment; clone makes a new holder with the same text, and toString
 * returns that text unchanged.
 */
package ralrobex.parser.gringo;

public class BlockComment {

		private String text;
		
		public BlockComment(String text)
		{
			this.text = text;
		}
		
		public Object clone() throws CloneNotSupportedException
		{
			return new BlockComment(text);
		}
		
		public String getText()
		{
			return text;
		}
		
		@Override
		public String toString() {
			return text;
		}	
}
