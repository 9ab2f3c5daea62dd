/*
 * Round-trips a program holding every statement kind through GringoParser and the writer of the
 * Programs helper. It checks that each statement comes back on its original line, blank lines
 * included, and that a line comment inside a multi-line statement is dropped. Syntax errors are
 * checked too: parse returns null and prints the line and column of the error.
 */
package ralrobex.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ralrobex.Programs.roundTrip;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GringoParserTest
{
	/** Every statement kind, each written back as it is parsed and on its own line. */
	private static final String PROGRAM = String.join("\n",
			"% line comment",
			"%* block",
			"   comment *%",
			"#const n = 3.",
			"#domain num(X).",
			"num(1..n).",
			"",
			"q(X) :- num(X), not r(X).",
			"-r(1).",
			"a | b :- not c.",
			"p(X) : num(X) :- c.",
			":- p(X), q(X), X != 2.",
			"1 { s(X) : num(X) } 2 :- c.",
			"t(S) :- S = #sum [ p(X) = X ].",
			"t(S) :- S := #count { p(X) : num(X) }.",
			"u :- 2 #count { p(X) : num(X) } 3, #max [ p(X) = X ] 3, 1 #min [ p(X) = X ].",
			"w :- #avg [ p(X) = X ] 2, not [ a = 1, b = 2 ] 2.",
			"x :- #even { p(1), p(2) }, #odd [ p(1) = 1 ].",
			":- p(X) : q(X).",
			"#minimize [ a = 2 @1 ].",
			"#maximize { a @2 }.",
			"#compute 2 { -a, x < 2 }.",
			"#hide.",
			"#hide p/1.",
			"#show q(X) : num(X).",
			"#external f/ 1.",
			"#include \"other.lp\".",
			"#base.",
			"#cumulative t.",
			"#volatile t.",
			"k(\"str\",c,X,_,f(a, b),(1, 2),@f(X, 1),1;2,#infimum) :- X = 1.",
			"m(X+1-2*3/4,X\\2,X**2,#abs(X),X&1,X?1,X^1,-X,#supremum) :- X = 1.",
			"n(#pow(X,2),#mod(X,2),#div(X,2),X mod 2,X #div 2) :- X = 1.",
			"p(1,2;;3,4).",
			"q(X) :- num(X),",
			"X > 1.%* after *%",
			"r(X) :- %* before *% num(X).");

	@Test
	public void writesEveryStatementBackOnItsLine() throws Exception
	{
		// The expected text is the input with three changes: a space added after ":-" before the
		// block comment, a space after "num(X)," at the line break, and #pow, #mod, #div and the
		// two division operators written in operator form as **, \ and /.
		assertEquals(PROGRAM.replace(":- %* before *% num", ":-  %* before *% num").replace("num(X),\n", "num(X), \n")
				.replace("n(#pow(X,2),#mod(X,2),#div(X,2),X mod 2,X #div 2)", "n(X**2,X\\2,X/2,X\\2,X/2)"), roundTrip(PROGRAM));
	}

	@Test
	public void keepsTheLinesOfAStatementAndDropsALineCommentInside() throws Exception
	{
		// Leading blank lines and line breaks inside the statement are kept, indentation is
		// dropped, "% inside" disappears, and the comment after the statement is kept.
		assertEquals("\n\np(X) :- \nq(X), \n\nr(X).\n% after", roundTrip("\n\np(X) :-\n  q(X), % inside\n\n  r(X).\n% after"));
	}

	@Test
	public void reportsASyntaxErrorWithLineAndColumn() throws Exception
	{
		// System.out is captured to read the error messages, and the finally block restores it
		// even when an assertion fails.
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			assertNull(new GringoParser().parse("a.\nb :- c d.\n"));
			assertNull(new GringoParser().parse("a $ b.\n"));
		}
		finally
		{
			System.setOut(console);
		}
		String message = printed.toString();
		assertTrue(message, message.contains("Syntax error at line 2, column 8"));
		assertTrue(message, message.contains("Syntax error at line 1, column 3"));
	}
}
