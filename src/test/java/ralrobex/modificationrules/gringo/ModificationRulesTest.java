/*
 * For each modification rule type, mutates a small program with notes on and min and max 1, under
 * every listed name and seeds 0 and 1. The written-back mutant must be one of the given texts. The
 * texts are exact, so they also fix where each rule puts its note and the spacing around it. Short
 * names that limit a rule to one kind of target, such as RDF, RDP, RDC, LDH and LDB, are checked
 * against the subset of mutants that kind allows.
 */
package ralrobex.modificationrules.gringo;

import static org.junit.Assert.assertTrue;
import static ralrobex.Programs.mutate;
import static ralrobex.Programs.rule;

import java.util.Arrays;

import org.junit.Test;

/**
 * Each rule type, under its long name and its short names, on a parsed program as RalroBex joins
 * the parts, with modification notes on.
 */
public class ModificationRulesTest
{
	/**
	 * With writeComments on, every mutant carries its ModificationNote.
	 */
	private static final String NOTES = "<writeComments value=\"true\"/>";

	/** Under each name and two seeds, the mutant is one of the given ones. */
	private static void check(String names, String attributes, String program, String... mutants) throws Exception
	{
		// The names are separated by spaces, and every alias must produce only the listed mutants.
		for (String name : names.split(" "))
			for (long seed = 0; seed < 2; seed++)
			{
				// With min and max 1, each mutant holds exactly one change.
				String mutant = mutate(program, NOTES, rule(name, 1, 1, attributes), seed);
				// Only membership is required; a listed mutant may go unproduced by both seeds.
				assertTrue(name + ": " + mutant, Arrays.asList(mutants).contains(mutant));
			}
	}

	private static String removed(String rule)
	{
		// deleteRule puts the whole removed rule inside a block comment in its place.
		return "%* ModificationNote: The following rule has been removed: " + rule + " *%";
	}

	@Test
	public void deleteRule() throws Exception
	{
		// A fact, a rule with a body and a constraint, one of each kind.
		String program = "a.\nb :- a.\n:- b, c.";
		check("deleteRule", "", program, removed("a.") + "\nb :- a.\n:- b, c.", "a.\n" + removed("b :- a.") + "\n:- b, c.",
				"a.\nb :- a.\n" + removed(":- b, c."));
		// RDF only removes the fact, RDP only the rule with a body, and RDC only the constraint.
		check("RDF", "", program, removed("a.") + "\nb :- a.\n:- b, c.");
		check("RDP", "", program, "a.\n" + removed("b :- a.") + "\n:- b, c.");
		check("RDC", "", program, "a.\nb :- a.\n" + removed(":- b, c."));
	}

	@Test
	public void deleteLiteral() throws Exception
	{
		// Removing q from the head leaves its note after p; LDH may only give this head deletion,
		// and LDB may only delete a or b from the body.
		String headNote = "p %*ModificationNote: Literal q has been removed*%:- a, b.";
		String body = "p | q :- a%*ModificationNote: Literal b has been removed*%.";
		check("deleteLiteral", "", "p | q :- a, b.", headNote, body, "p | q :-  %*ModificationNote: Literal a has been removed*% b.",
				"q :-  %*ModificationNote: Literal p has been removed*% a, b.");
		check("LDH", "", "p | q :- a, b.", headNote);
		check("LDB", "", "p | q :- a, b.", body, "p | q :-  %*ModificationNote: Literal a has been removed*% b.");
	}

	@Test
	public void changeRangeTerms() throws Exception
	{
		// The upper bound 3 moves by one, to 4 or to 2, and the note keeps the original value.
		check("changeRangeTerms", "", "r(1..3).", "r(1..4%* ModificationNote: upper value has been increased. Original value was 3  *%).",
				"r(1..2%* ModificationNote: upper value has been decreased. Original value was 3  *%).");
	}

	@Test
	public void changeRelationOperators() throws Exception
	{
		// For both seeds, the < becomes <=.
		check("changeRelationOperators", "", "p :- X < 3, q(X).",
				"p :- X <= 3%*ModificationNote: relation-operator has been modified. Original operator was < *%, q(X).");
	}

	@Test
	public void swapTerms() throws Exception
	{
		// Both names must swap the two arguments and note the original literal.
		check("swapTerms TST", "", "p(a,b).", "p(b,a) %* ModificationNote: Terms have been swapped. Original literal: p(a,b)*% .");
	}

	@Test
	public void changeAggregates() throws Exception
	{
		// The upper bound 2 of the cardinality moves to 3 or to 1.
		check("changeAggregates ATA", "", "p :- 1 { a, b } 2.", "p :- 1 { a, b } 3%* ModificationNote: upper value has been increased. Original value was 2  *%.",
				"p :- 1 { a, b } 1%* ModificationNote: upper value has been decreased. Original value was 2  *%.");
	}

	@Test
	public void changeMathOperators() throws Exception
	{
		// The + becomes \, the writer's form of modulo (see the parser tests); the Java string
		// "\\1" stands for the text \1.
		check("changeMathOperators ARO", "", "p(X+1) :- q(X).", "p(X\\1%* ModificationNote: operator has been modified. Original operator was \"+\" *%) :- q(X).");
	}

	@Test
	public void swapDefaultNegation() throws Exception
	{
		// The not on r is removed and the note follows the literal.
		check("swapDefaultNegation", "", "p :- q, not r.", "p :- q, r %*ModificationNote: removed default-negation \"not\" *% .");
	}

	@Test
	public void swapStrongNegation() throws Exception
	{
		// Either the - is removed from b, or a - is added to the head c.
		check("swapStrongNegation", "", "a :- -b.\nc :- b.", "a :- b %* ModificationNote: removed strong-negation \"-\" *% .\nc :- b.",
				"a :- -b.\n-c %* ModificationNote: added strong-negation \"-\" *%  :- b.");
	}

	@Test
	public void changeVariableToConstant() throws Exception
	{
		String note = "%*ModificationNote: term has been modified from a variable to a constant*%";
		// Under the long name X turns into its lower-case form x; TVC takes the constant a already
		// in the program.
		check("changeVariableToConstant", "", "p(X) :- q(X), r(a).", "p(x" + note + ") :- q(X), r(a).");
		check("TVC", "", "p(X) :- q(X), r(a).", "p(a" + note + ") :- q(X), r(a).");
	}

	@Test
	public void changeConstantToVariable() throws Exception
	{
		// The constant a becomes X, the variable already used in the body.
		check("changeConstantToVariable TCV", "", "p(a) :- q(X).", "p(X%*ModificationNote: term has been modified from a constant to a variable*%) :- q(X).");
	}

	@Test
	public void renamePredicates() throws Exception
	{
		// One predicate takes the name of the other rule's body predicate s.
		check("renamePredicates LRP", "", "p :- q.\nr :- s.", "p :- s %*ModificationNote: predicate has been renamed. Original name was q *% .\nr :- s.",
				"p :- q.\ns %*ModificationNote: predicate has been renamed. Original name was r *%  :- s.");
	}

	@Test
	public void replaceConstants() throws Exception
	{
		// The constant b is replaced by a, the other constant in the program, under all three
		// names.
		check("replaceConstants LRC TRC", "", "p(a) :- q(b).", "p(a) :- q(a%* ModificationNote: constant has been renamed. Original name was \"b\" *%).");
	}

	@Test
	public void replaceGroundedLiterals() throws Exception
	{
		// The outcomes match the renamePredicates case, but with this rule's own note.
		check("replaceGroundedLiterals", "", "p :- q.\nr :- s.", "p :- s %* ModificationNote: predicate has been replaced. Original name was \"q\" *% .\nr :- s.",
				"p :- q.\ns %* ModificationNote: predicate has been replaced. Original name was \"r\" *%  :- s.");
	}

	@Test
	public void twiddleMathStatement() throws Exception
	{
		// The left side of the comparison gains +1 or -1, with the note placed before it.
		check("twiddleMathStatement ATV", "", "p(X) :- q(X), X < 3.", "p(X) :- q(X), %*ModificationNote: +1 added *%X+1 < 3.",
				"p(X) :- q(X), %*ModificationNote: -1 added *%X-1 < 3.");
	}

	@Test
	public void twiddleAggregateWeight() throws Exception
	{
		// Only the second element's weight changes here, from 3 to 4 or to 2.
		check("twiddleAggregateWeight ATW", "", "a :- 2 #sum [ p(1) = 2, p(2) = 3 ] 6.",
				"a :- 2 #sum [ p(1) = 2, p(2) = 4%*ModificationNote: Weight increased by 1 *% ] 6.",
				"a :- 2 #sum [ p(1) = 2, p(2) = 2%*ModificationNote: Weight decreased by 1 *% ] 6.");
	}

	@Test
	public void addAndRemoveDefaultNegation() throws Exception
	{
		// LAD adds a not to q, and LRD removes the not from q.
		check("addDefaultNegation LAD", "", "p :- q.", "p :- not q %*ModificationNote: added default-negation \"not\" *% .");
		check("removeDefaultNegation LRD", "", "p :- not q.", "p :- q %*ModificationNote: removed default-negation \"not\" *% .");
	}

	@Test
	public void addAndRemoveStrongNegation() throws Exception
	{
		check("addStrongNegation", "", "p :- q.", "p :- -q %* ModificationNote: added strong-negation \"-\" *% .");
		// LAS gives the unnegated q a -, making it match the -q already in the program.
		check("LAS", "", "p :- -q.\nr :- q.", "p :- -q.\nr :- -q %* ModificationNote: added strong-negation \"-\" *% .");
		check("removeStrongNegation", "", "p :- -q.", "p :- q %* ModificationNote: removed strong-negation \"-\" *% .");
		// LRS removes the - from -q.
		check("LRS", "", "p :- -q.\nr :- q.", "p :- q %* ModificationNote: removed strong-negation \"-\" *% .\nr :- q.");
	}

	@Test
	public void renameVariables() throws Exception
	{
		// One variable occurrence is replaced by the other variable of the same rule, which gives
		// four possible mutants.
		check("TRV", "", "p(X,Y) :- q(X), r(Y).", "p(X,X%*ModificationNote: variable has been renamed*%) :- q(X), r(Y).",
				"p(Y,Y%*ModificationNote: variable has been renamed*%) :- q(X), r(Y).",
				"p(X,Y) :- q(Y%*ModificationNote: variable has been renamed*%), r(Y).",
				"p(X,Y) :- q(X), r(X%*ModificationNote: variable has been renamed*%).");
	}
}
