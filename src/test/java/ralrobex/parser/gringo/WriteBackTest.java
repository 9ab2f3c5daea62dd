/*
 * Checks that single statements, after a round trip through the parser and writer, come out as
 * exact gringo text with the meaning that was parsed. The expected texts fix how the writer prints
 * things: conditions and optimize elements in reverse order, a priority written once, spacing
 * around @ and ?, the ~ operator as -1^, and parentheses only where grouping needs them. The last
 * test mutates a program with one of every tricky construct. The mutant must still parse and
 * differ from the round-tripped program in exactly one line.
 */
package ralrobex.parser.gringo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ralrobex.Programs.mutate;
import static ralrobex.Programs.parse;
import static ralrobex.Programs.roundTrip;
import static ralrobex.Programs.rule;

import org.junit.Test;

/**
 * Parsed statements print as gringo with the meaning that was parsed.
 */
public class WriteBackTest
{
	@Test
	public void metaStatements() throws Exception
	{
		assertEquals("#domain num(X).", roundTrip("#domain num(X)."));
		// The two conditions come back in reverse order.
		assertEquals("#hide r(X) : p(X) : num(X).", roundTrip("#hide r(X) : num(X) : p(X)."));
		assertEquals("#show r(X) : num(X).", roundTrip("#show r(X) : num(X)."));
		assertEquals("#external f(X) : num(X).", roundTrip("#external f(X) : num(X)."));
	}

	@Test
	public void optimizeAndCompute() throws Exception
	{
		assertEquals("#minimize [ a = 2 @1 ].", roundTrip("#minimize [ a = 2 @ 1 ]."));
		assertEquals("#maximize { b @2 }.", roundTrip("#maximize { b @ 2 }."));
		// The elements come back in reverse order, with the priority written once on the first of
		// them.
		assertEquals("#minimize { c @2,b,a }.", roundTrip("#minimize { a, b, c @ 2 }."));
		assertEquals("#compute { -a, x < 2 }.", roundTrip("#compute { -a, x < 2 }."));
	}

	@Test
	public void aggregatesAndConditions() throws Exception
	{
		// The two conditions of the aggregate element come back in reverse order.
		assertEquals("1 { p(X) : r(X) : q(X) } 2.", roundTrip("1 { p(X) : q(X) : r(X) } 2."));
		assertEquals(":- p(X) : q(X).", roundTrip(":- p(X) : q(X)."));
		assertEquals("a :- not 1 { b, c } 2, 1 { b, c }.", roundTrip("a :- not 1 { b, c } 2, 1 { b, c }."));
	}

	@Test
	public void termsAndArithmetic() throws Exception
	{
		// The space is dropped between p's arguments but added after the comma inside @f, and @g()
		// keeps its empty parentheses.
		assertEquals("p(@f(X, 1),@g()) :- q(X).", roundTrip("p(@f(X,1), @g()) :- q(X)."));
		assertEquals("k(#infimum,#supremum).", roundTrip("k(#infimum, #supremum)."));
		// ~ is printed as -1^, in parentheses when a + follows, and the spaces around ? are
		// dropped.
		assertEquals("p(Y) :- q(X), Y = X?1, Y = (-1^X)+1, Y = -1^(X+1).", roundTrip("p(Y) :- q(X), Y = X ? 1, Y = ~X + 1, Y = ~(X + 1)."));
		// The right-associative X**Y**2 is written with explicit parentheses as X**(Y**2), while
		// (X**Y)**2 keeps its parentheses.
		assertEquals("p(Z) :- q(X), q(Y), Z = X-(Y-1), Z = -(X+1), Z = X**(Y**2), Z = (X**Y)**2, Z = X*Y+Y*X, Z = (X+1)\\2.",
				roundTrip("p(Z) :- q(X), q(Y), Z = X-(Y-1), Z = -(X+1), Z = X**Y**2, Z = (X**Y)**2, Z = X*Y+Y*X, Z = (X+1)\\2."));
	}

	@Test
	public void aMutatedCopyOfEveryStatementPrintsAsGringo() throws Exception
	{
		String program = "#domain num(X).\n#hide r(X) : num(X).\n#external f(X) : num(X).\n#minimize [ a = 2 @ 1 ].\n#compute { -a }.\n"
				+ "1 { p(X) : q(X) : r(X) } 2.\n:- p(X) : q(X).\na :- not 1 { b, c } 2.\np(@f(X,1), @g()) :- q(X), X ? 1 > 0.\n"
				+ "k(#infimum).\np(1,2;;3,4).\np(Z) :- q(X), Z = ~X + 1, Z = X-(Y-1), q(Y).\n";
		// The only relation operator in the program is the > after X ? 1, so the mutant changes
		// that single place.
		String mutant = mutate(program, rule("changeRelationOperators", 1, 1, ""), 1);
		assertNotNull(parse(mutant));
		// A limit of -1 keeps the trailing empty part, so both arrays treat the final newline the
		// same way.
		String[] written = roundTrip(program).split("\n", -1);
		String[] mutated = mutant.split("\n", -1);
		assertEquals(written.length, mutated.length);
		int changed = 0;
		for (int i = 0; i < written.length; i++)
			changed += written[i].equals(mutated[i]) ? 0 : 1;
		// Exactly one line differs between the round trip and the mutant.
		assertEquals(1, changed);
	}
}
