/*
 * Turns input text into a list of parsed lines; implementations may throw.
 */
package ralrobex.parser;

import ralrobex.model.LineBase;

import java.util.List;

public interface IFileParser {

	List<LineBase> parse(String input) throws Exception;

}
