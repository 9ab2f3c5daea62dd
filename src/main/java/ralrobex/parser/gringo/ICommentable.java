/*
 * Lets parsed elements receive comment text placed before or after them.
 */
package ralrobex.parser.gringo;

public interface ICommentable {
	public void addPrecedingComment(String comment);
	public void addSucceedingComment(String comment);
}
