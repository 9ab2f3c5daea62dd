/*
 * Tests that AspModificationConfig reads its settings from a config XML built by the Programs
 * helpers, that it refuses bad rule bounds or an empty rule list, and that it skips unknown rule
 * types. It also tests how a ProgramModificator set up from that config applies rules in the
 * default mode and in oneOfMany mode, and how it honours useMemory. Each test writes a temporary
 * config file and reads it back. It then mutates parsed programs and compares the written-back
 * text.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static ralrobex.Programs.config;
import static ralrobex.Programs.modificator;
import static ralrobex.Programs.parse;
import static ralrobex.Programs.rule;
import static ralrobex.Programs.write;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import ralrobex.base.ProgramModificator;
import ralrobex.model.LineBase;
import ralrobex.modificationrules.gringo.DeleteRuleModificationRule;

public class AspModificationConfigTest
{
	@Test
	public void readsTheSettings() throws Exception
	{
		File folder = new File(System.getProperty("java.io.tmpdir"));
		// The settings come with one deleteRule element whose min is 1 and max is 2, so the first
		// modification rule read must be a DeleteRuleModificationRule.
		AspModificationConfig config = config("<ruleApplication application=\"oneOfMany\"/><writeComments value=\"true\"/>"
				+ "<outputDirectory value=\"" + folder.getPath() + "\"/><inputFile value=\"in.lp\"/><randomInit value=\"42\"/>"
				+ "<noCopies value=\"4\"/><useMemory value=\"false\"/>", rule("deleteRule", 1, 2, ""));
		assertEquals(RuleApplicationEnum.oneOfMany, config.getRuleApplication());
		assertTrue(config.isWriteComments());
		assertEquals(folder, config.getOutputDir());
		assertEquals(new File("in.lp"), config.getInputFile());
		assertEquals(42, config.getRandomInit());
		assertEquals(4, config.getNoCopies());
		assertFalse(config.isUseMemory());
		assertTrue(config.getModificationRules().get(0) instanceof DeleteRuleModificationRule);
	}

	@Test
	public void refusesBadBoundsAndMissingRulesAndSkipsUnknownTypes() throws Exception
	{
		// Each row holds a min, a max and a fragment the exception message must contain; "two" is
		// no number, so for that row the message only has to echo the raw value.
		String[][] refused = { { "-1", "1", "min-value must be greater or equal 0" }, { "2", "1", "max-value must be greater or equal min-value" },
				{ "1", "-1", "max-value must be greater or equal 0" }, { "two", "1", "two" } };
		for (String[] bounds : refused)
		{
			try
			{
				config("", "<modificationRule type=\"deleteRule\" min=\"" + bounds[0] + "\" max=\"" + bounds[1] + "\"/>");
				// fail throws an AssertionError, which is not an Exception and escapes the catch
				// below, so an accepted bad bound fails the test.
				fail(bounds[0] + "/" + bounds[1]);
			}
			catch (Exception e)
			{
				assertTrue(e.getMessage(), e.getMessage().contains(bounds[2]));
			}
		}
		try
		{
			// A config without any modification rule must be refused with exactly this message.
			config("", "");
			fail();
		}
		catch (Exception e)
		{
			assertEquals("No modification rules found in config-file", e.getMessage());
		}
		// An unknown type is skipped rather than refused, so of the two elements only one rule is
		// kept.
		List<?> rules = config("", rule("noSuchRule", 1, 1, "") + rule("swapTerms", 1, 1, "")).getModificationRules();
		assertEquals(1, rules.size());
	}

	@Test
	public void allAppliesEveryRuleDeleteRulesFirst() throws Exception
	{
		AspModificationConfig config = config("<writeComments value=\"true\"/>", rule("changeRelationOperators", 1, 1, "") + rule("RDC", 1, 1, "")
				+ rule("RDF", 1, 1, ""));
		// No ruleApplication is set, and every configured rule is applied: the fact and the
		// constraint are removed, so the relation change can only hit the X > 2 in the last rule.
		String mutant = write(modificator(config, 1).modifyProgram(parse("a.\n:- X < 1, q(X).\np :- q(X), X > 2."), config.getModificationRules()));
		assertTrue(mutant, mutant.startsWith("%* ModificationNote: The following rule has been removed: a. *%\n"
				+ "%* ModificationNote: The following rule has been removed: :- X < 1, q(X). *%\np :- q(X), X "));
		// The one relation left after both deletions must have been changed.
		assertFalse(mutant, mutant.contains("X > 2"));
	}

	@Test
	public void oneOfManyAppliesOneRuleThatChangesSomething() throws Exception
	{
		AspModificationConfig config = config("<ruleApplication application=\"oneOfMany\"/>", rule("RDC", 1, 1, "")
				+ rule("changeRelationOperators", 1, 1, "") + rule("RDF", 1, 1, ""));
		Set<String> mutants = new HashSet<String>();
		// Twelve seeds, so both kinds of outcome have a chance to appear.
		for (long seed = 0; seed < 12; seed++)
		{
			String mutant = write(modificator(config, seed).modifyProgram(parse("a.\np :- q(X), X > 2."), config.getModificationRules()));
			// The XOR requires that exactly one rule acted: either the fact was deleted without a
			// note, which leaves an empty first line, or the fact stayed and the operator changed.
			assertTrue(mutant, mutant.equals("\np :- q(X), X > 2.") ^ mutant.startsWith("a.\np :- q(X), X "));
			// The first two characters tell the outcomes apart: "\np" after a deletion and "a."
			// after an operator change.
			mutants.add(mutant.substring(0, 2));
		}
		// Both outcomes occur. RDC finds no constraint in this program and never produces a mutant
		// of its own.
		assertEquals(2, mutants.size());
	}

	@Test
	public void useMemoryMakesNoMutationTwice() throws Exception
	{
		for (boolean useMemory : new boolean[] { true, false })
		{
			AspModificationConfig config = config("<useMemory value=\"" + useMemory + "\"/>", rule("RDF", 1, 1, ""));
			// The same modificator serves all three copies, so any memory it keeps carries over
			// from one call to the next.
			ProgramModificator modificator = modificator(config, 5);
			List<LineBase> program = parse("a.\nb.");
			Set<String> mutants = new HashSet<String>();
			for (int copy = 0; copy < 3; copy++)
			{
				List<LineBase> mutant = modificator.modifyProgram(program, config.getModificationRules());
				// RDF with min and max 1 on "a.\nb." has two distinct mutants, one per deleted
				// fact; with memory the third call finds nothing new and returns null, and without
				// memory every call returns a mutant.
				assertEquals(useMemory && copy == 2, mutant == null);
				if (mutant != null)
					mutants.add(write(mutant));
			}
			// With memory, the two mutants returned must differ.
			if (useMemory)
				assertEquals(2, mutants.size());
		}
	}
}
