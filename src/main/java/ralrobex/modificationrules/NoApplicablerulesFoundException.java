/*
 * Checked exception that carries only a message string.
 */
package ralrobex.modificationrules;

public class NoApplicablerulesFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoApplicablerulesFoundException(String msg)
	{
		super(msg);
	}
}
