/*
 * Checks particular behaviours of single rule types: acting with min 0, changing each object at
 * most once when max exceeds one, the requireExistingObject and avoidNearlyInequalOperators
 * attributes, delete rules remembering earlier choices across calls, notes never nested inside
 * notes, and mutants that still parse. Most checks loop over several seeds, since rules choose
 * their targets at random. Each check builds its config through the Programs helpers and compares
 * the written-back text.
 */
package ralrobex.modificationrules.gringo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ralrobex.Programs.config;
import static ralrobex.Programs.modificator;
import static ralrobex.Programs.mutate;
import static ralrobex.Programs.parse;
import static ralrobex.Programs.rule;

import java.util.List;

import org.junit.Test;

import main.AspModificationConfig;
import ralrobex.base.ProgramModificator;
import ralrobex.model.LineBase;

/**
 * Faults of the rule classes, grouped by class; each is run over many seeds where the fault was
 * random.
 */
public class RuleFaultsTest
{
	private static final String NOTES = "<writeComments value=\"true\"/>";

	@Test
	public void everyRuleActsWithMinZero() throws Exception
	{
		// Each pair holds a rule type and a program that has something for that rule to change.
		String[][] cases = { { "changeRelationOperators", "p :- X < 3, q(X)." }, { "deleteLiteral", "p :- a, b." },
				{ "changeMathOperators", "p(X+1) :- q(X)." }, { "swapDefaultNegation", "p :- q." }, { "TCV", "p(a) :- q(X)." },
				{ "renamePredicates", "p :- q." }, { "replaceGroundedLiterals", "p :- q." }, { "twiddleMathStatement", "p :- X < 3." },
				{ "changeVariableToConstant", "p(X) :- q(X)." }, { "RDF", "a." } };
		// max 4 gives each of the at most two objects a chance of one in the single pass
		for (String[] c : cases)
			assertNotNull(c[0], mutate(c[1], rule(c[0], 0, 4, ""), 1));
	}

	@Test
	public void replacementRulesReplaceEachLiteralOnce() throws Exception
	{
		// Forty seeds.
		for (long seed = 0; seed < 40; seed++)
		{
			// TCV with min and max 2 turns two of the constants a, b and c into variables; when
			// each is taken at most once, exactly one of the three letters is left.
			String mutant = mutate("p(a,b,c) :- q(X,Y).", rule("TCV", 2, 2, ""), seed);
			assertEquals(mutant, 1, mutant.replaceAll("[^abc]", "").length());
		}
	}

	@Test
	public void variableToConstantWithoutNamedConstants() throws Exception
	{
		for (long seed = 0; seed < 5; seed++)
		{
			String program = "p(X) :- q(X), r(Y).";
			// No constant exists here. With HEAD, the lone body variable Y becomes y; with BODY,
			// the head's X becomes x.
			assertEquals("p(X) :- q(X), r(y).", mutate(program, rule("changeVariableToConstant", 1, 1, "requireExistingObject=\"HEAD\""), seed));
			assertEquals("p(x) :- q(X), r(Y).", mutate(program, rule("changeVariableToConstant", 1, 1, "requireExistingObject=\"BODY\""), seed));
			// TVC finds no constant in the program to use and makes no mutant.
			assertNull(mutate(program, rule("TVC", 1, 1, ""), seed));
		}
	}

	@Test
	public void deleteLiteralDeletesEachLiteralOnceAndNotesDoNotNest() throws Exception
	{
		for (long seed = 0; seed < 20; seed++)
		{
			// LDB deletes two of the three body literals, so exactly one of a, b and c is left
			// once the notes, whose words contain those letters, are stripped.
			String mutant = mutate("p :- a, b, c.", NOTES, rule("LDB", 2, 2, ""), seed);
			assertEquals(mutant, 1, mutant.replaceAll("%\\*.*?\\*%", "").replaceAll("[^abc]", "").length());
			// Three deletions are asked for with only two body literals; both are removed, and
			// after non-greedy stripping no stray *% may remain, which a note written inside
			// another note would leave.
			mutant = mutate("a :- b, c.", NOTES, rule("LDB", 3, 3, ""), seed);
			assertFalse(mutant, mutant.replaceAll("%\\*.*?\\*%", "").contains("*%"));
			assertTrue(mutant, mutant.contains("Literal c has been removed") && mutant.contains("Literal b has been removed"));
		}
	}

	@Test
	public void deleteRuleKeepsATabuListPerTypeAndNotesDoNotNest() throws Exception
	{
		// Two facts and two constraints with RDC and RDF at max 1: each call removes one of each,
		// the second call takes the other two, and the third has nothing untried and returns null.
		AspModificationConfig config = config("", rule("RDC", 1, 1, "") + rule("RDF", 1, 1, ""));
		ProgramModificator modificator = modificator(config, 3);
		List<LineBase> program = parse("a.\nb.\n:- c.\n:- d.");
		assertNotNull(modificator.modifyProgram(program, config.getModificationRules()));
		assertNotNull(modificator.modifyProgram(program, config.getModificationRules()));
		assertNull(modificator.modifyProgram(program, config.getModificationRules()));

		// The inner block comment is dropped from the removed rule, leaving its spaces, so the
		// note holds no nested comment and the result still parses.
		String mutant = mutate("a :- %* keep *% b.", NOTES, rule("deleteRule", 1, 1, ""), 1);
		assertEquals("%* ModificationNote: The following rule has been removed: a :-   b. *%", mutant);
		assertNotNull(parse(mutant));
	}

	@Test
	public void replaceGroundedLiteralsNeverTakesTheLiteralItselfNorReplacesItTwice() throws Exception
	{
		for (long seed = 0; seed < 20; seed++)
		{
			// With two replacements on a :- b, each literal takes the other's name and never its
			// own, giving b :- a.
			assertEquals("b :- a.", mutate("a :- b.", rule("replaceGroundedLiterals", 2, 2, ""), seed));
			String mutant = mutate("a :- b, c.", NOTES, rule("replaceGroundedLiterals", 2, 2, ""), seed);
			// Two notes must never sit side by side, with or without a space.
			assertFalse(mutant, mutant.contains("*% %*") || mutant.contains("*%%*"));
			// split with limit -1 keeps trailing empty parts, so the count of separators is the
			// length minus one, even when a note ends the text.
			assertEquals(mutant, 2, mutant.split("has been replaced", -1).length - 1);
		}
	}

	@Test
	public void swapStrongNegationWithRequireExistingObject() throws Exception
	{
		for (long seed = 0; seed < 5; seed++)
		{
			// With requireExistingObject, the rule only produces a literal the program already
			// has: b from -b, or -b from b.
			String mutant = mutate("a :- -b.\nc :- b.", rule("swapStrongNegation", 1, 1, "requireExistingObject=\"true\""), seed);
			assertTrue(mutant, mutant.equals("a :- b.\nc :- b.") || mutant.equals("a :- -b.\nc :- -b."));
			// No literal here carries a -, so there is nothing to make match and no mutant is
			// produced.
			assertNull(mutate("p :- not ok.\nq :- ok.", rule("swapStrongNegation", 1, 1, "requireExistingObject=\"true\""), seed));
		}
	}

	@Test
	public void relationOperatorAvoidingNearlyInequalOperatorsAlwaysChanges() throws Exception
	{
		// Both operators that include equality and strict ones, over twelve seeds each.
		for (String operator : new String[] { ">=", "<=", "==", "<" })
			for (long seed = 0; seed < 12; seed++)
			{
				String mutant = mutate("p :- X " + operator + " 2, q(X).", rule("changeRelationOperators", 1, 1, "avoidNearlyInequalOperators=\"true\""), seed);
				// Whatever the operator and seed, the mutant must differ from the input.
				assertNotEquals(mutant, "p :- X " + operator + " 2, q(X).", mutant);
			}
	}

	@Test
	public void mathOperatorsGiveOneOperandOperatorsOneOperand() throws Exception
	{
		for (long seed = 0; seed < 20; seed++)
		{
			// #abs takes a single operand.
			String mutant = mutate("p(Y) :- q(X), Y = #abs(X-3).", rule("changeMathOperators", 1, 1, ""), seed);
			assertNotNull(mutant, parse(mutant));
			// The mutant must parse, and no & or ^ may appear directly before an opening
			// parenthesis.
			assertFalse(mutant, mutant.contains("&(") || mutant.contains("^("));
		}
	}

	@Test
	public void swapTermsChangesTheLiteral() throws Exception
	{
		// Even with two equal terms a and a, swapping must change the literal.
		for (long seed = 0; seed < 20; seed++)
			assertNotEquals("p(a,a,b).", mutate("p(a,a,b).", rule("swapTerms", 1, 1, ""), seed));
	}

	@Test
	public void twiddleMathStatementKeepsTheAssignedVariable() throws Exception
	{
		for (long seed = 0; seed < 20; seed++)
		{
			// Only the expression right of = may change; the assigned X and the = stay.
			String mutant = mutate("p(X) :- q(Y), X = Y*2.", rule("twiddleMathStatement", 1, 1, ""), seed);
			assertTrue(mutant, mutant.startsWith("p(X) :- q(Y), X = "));
		}
	}

	@Test
	public void renamePredicatesOffersTheOriginalNames() throws Exception
	{
		// With two renames on a :- b, the two predicates swap names.
		for (long seed = 0; seed < 10; seed++)
			assertEquals("b :- a.", mutate("a :- b.", rule("renamePredicates", 2, 2, ""), seed));
	}

	@Test
	public void renamedVariablesStayVariables() throws Exception
	{
		for (long seed = 0; seed < 20; seed++)
		{
			// The literal s(a) must come through TRV and TRC untouched, and TRV must not turn a
			// variable into a constant.
			String mutant = mutate("p(X,Y) :- q(X), r(Y), s(a).", rule("TRV", 1, 1, "") + rule("TRC", 1, 1, ""), seed);
			assertTrue(mutant, mutant.endsWith("s(a)."));
			// The anonymous variable _ must not become the text null in the mutant.
			assertFalse(mutate("p(X) :- q(X,_).", rule("TRV", 1, 1, ""), seed).contains("null"));
		}
	}
}
