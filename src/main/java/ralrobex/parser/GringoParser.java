/*
 * Parses program text by running the gringo Lexer and Parser over it and returning the parse
 * result as a list of lines; on any exception it prints the stack trace and returns null.
 */
package ralrobex.parser;

import ralrobex.model.LineBase;
import ralrobex.parser.gringo.Lexer;
import ralrobex.parser.gringo.Parser;

import java.io.StringReader;
import java.util.List;

import java_cup.runtime.Symbol;

public class GringoParser implements IFileParser {

	@Override
	public List<LineBase> parse(String input) throws Exception{
		Lexer l = new Lexer (new StringReader(input));
   		Parser p = new Parser (l);
		try {
			Symbol parseTree = p.parse ();
			return (List<LineBase>)parseTree.value;
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
