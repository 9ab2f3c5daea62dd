/*
 * Starts main.Main as a separate java process with command-line options and checks its exit code,
 * its combined output and the files it writes. setUp writes the input program into a fresh
 * temporary folder and creates the out folder, and config files are written beside the input. The
 * tests cover -c, -i, -o, -r as seed, -noCopies overriding the config, -noComments, -logging and
 * the refusal of bad paths. Mutant files are named after the input's base name with _modN before
 * its extension.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ralrobex.Programs;

/**
 * Runs main.Main in its own JVM, as a user starts it from the command line.
 */
public class MainTest
{
	/**
	 * The only relation operator is the < in the first rule, so changeRelationOperators has
	 * exactly one target; mutants are written back without the trailing newline, as the pattern in
	 * the first test shows.
	 */
	private static final String PROGRAM = "p(X) :- q(X), X < 3.\nq(1..5).\n";

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards; the child process also runs
	 * inside it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File input;
	private File out;

	@Before
	public void setUp() throws Exception
	{
		input = write("prog.lp", PROGRAM);
		out = folder.newFolder("out");
	}

	private File write(String name, String text) throws Exception
	{
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private File config(String settings, String rules) throws Exception
	{
		// Each call overwrites config.xml in the folder root, so only the last config written in a
		// test exists.
		return write("config.xml", Programs.configText(settings, rules));
	}

	private File relationConfig(String settings) throws Exception
	{
		// With min and max 1, each mutant changes exactly one operator.
		return config(settings, "<modificationRule type=\"changeRelationOperators\" min=\"1\" max=\"1\"/>");
	}

	/** Exit code and everything the run printed. */
	private Object[] run(String... args) throws Exception
	{
		// Runs the java binary of the current JVM and uses surefire's test class path when the
		// build sets it, otherwise the JVM's own class path.
		List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), "main.Main"));
		command.addAll(Arrays.asList(args));
		// Error output is merged into standard output, so one stream holds everything the run
		// printed.
		Process process = new ProcessBuilder(command).directory(folder.getRoot()).redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so the child cannot block on a full pipe
		// while the test waits for it.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Index 0 holds the exit code as an Integer and index 1 holds the printed text.
		return new Object[] { process.waitFor(), output };
	}

	private String read(String name) throws Exception
	{
		return new String(Files.readAllBytes(new File(out, name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void writesTheMutantsIntoTheOutputFolder() throws Exception
	{
		// The config asks for 5 copies, but -noCopies 2 wins, as the two files in out show;
		// useMemory is off, so copies may repeat.
		Object[] result = run("-c", relationConfig("<useMemory value=\"false\"/><noCopies value=\"5\"/>").getPath(), "-i", input.getPath(), "-o", out.getPath(), "-r", "3",
				"-noCopies", "2");
		assertEquals(result[1].toString(), 0, result[0]);
		assertEquals(2, out.list().length);
		for (String name : new String[] { "prog_mod0.lp", "prog_mod1.lp" })
		{
			String mutant = read(name);
			assertNotEquals(PROGRAM, mutant);
			// The < must have become one of the other five relation operators, with the rest of
			// the program unchanged.
			assertTrue(mutant, mutant.matches("p\\(X\\) :- q\\(X\\), X (==|<=|>=|>|!=) 3\\.\nq\\(1\\.\\.5\\)\\."));
		}
	}

	@Test
	public void sameSeedGivesTheSameMutantsAndCommentsFollowTheOptionAndConfig() throws Exception
	{
		File config = relationConfig("<writeComments value=\"true\"/><noCopies value=\"3\"/><useMemory value=\"false\"/>");
		// Fixed seed 11; the same call is repeated below.
		run("-c", config.getPath(), "-i", input.getPath(), "-o", out.getPath(), "-r", "11");
		String first = read("prog_mod0.lp") + read("prog_mod1.lp") + read("prog_mod2.lp");
		assertTrue(first, first.contains("%*ModificationNote: relation-operator has been modified. Original operator was < *%"));
		run("-c", config.getPath(), "-i", input.getPath(), "-o", out.getPath(), "-r", "11");
		// The second run overwrites the files, and the same seed must give byte-identical mutants.
		assertEquals(first, read("prog_mod0.lp") + read("prog_mod1.lp") + read("prog_mod2.lp"));

		// -noComments turns off the notes that writeComments in the config turned on.
		run("-c", config.getPath(), "-i", input.getPath(), "-o", out.getPath(), "-r", "11", "-noComments");
		String plain = read("prog_mod0.lp") + read("prog_mod1.lp") + read("prog_mod2.lp");
		assertFalse(plain, plain.contains("ModificationNote"));
		// Stripping every note from the commented run must give the plain run, so the notes do not
		// change which mutations the seed picks.
		assertEquals(first.replaceAll("%\\*.*?\\*%", ""), plain);
	}

	@Test
	public void stopsAndLogsWhenNoFurtherMutantCanBeMadeUnlessLoggingIsOff() throws Exception
	{
		// With memory on, RDF on the single fact "a." has only one distinct mutant, so two of the
		// three requested copies cannot be made.
		File config = config("<useMemory value=\"true\"/>", "<modificationRule type=\"RDF\" min=\"1\" max=\"1\"/>");
		// The input has no extension, so the only file written is facts_mod0.
		File fact = write("facts", "a.\n");
		Object[] result = run("-c", config.getPath(), "-i", fact.getPath(), "-o", out.getPath(), "-noCopies", "3");
		assertTrue(result[1].toString(), result[1].toString().contains("only 1 of 3 mutants created"));
		assertEquals(Arrays.asList("facts_mod0"), Arrays.asList(out.list()));

		// With -logging error, the shortfall message is no longer printed.
		result = run("-c", config.getPath(), "-i", fact.getPath(), "-o", out.getPath(), "-noCopies", "3", "-logging", "error");
		assertFalse(result[1].toString(), result[1].toString().contains("mutants created"));
	}

	@Test
	public void refusesMissingConfigBadFoldersAndFiles() throws Exception
	{
		// Without -c, the run ends with exit code 1 and its output names the option.
		Object[] result = run("-i", input.getPath());
		assertEquals(1, result[0]);
		assertTrue(result[1].toString(), result[1].toString().contains("-c"));

		// -o points at the input file, which is not a directory.
		result = run("-c", relationConfig("").getPath(), "-i", input.getPath(), "-o", input.getPath());
		assertEquals(1, result[0]);
		assertTrue(result[1].toString(), result[1].toString().contains("output path must be an existing directory"));

		// The input file does not exist.
		result = run("-c", relationConfig("").getPath(), "-i", new File(folder.getRoot(), "none.lp").getPath());
		assertEquals(1, result[0]);
		assertTrue(result[1].toString(), result[1].toString().contains("does not exist or is a directory"));
	}

	@Test
	public void reportsAnInputThatCannotBeParsed() throws Exception
	{
		File broken = write("broken.lp", "p(X) :- q(X).\np(X :- q.\n");
		Object[] result = run("-c", relationConfig("").getPath(), "-i", broken.getPath(), "-o", out.getPath());
		String output = result[1].toString();
		assertTrue(output, output.contains("Syntax error at line 2, column 5"));
		assertTrue(output, output.contains("Input-file could not be parsed"));
		// GringoParser.parse returns null on a syntax error, and the run must report that instead
		// of failing on the null.
		assertFalse(output, output.contains("NullPointerException"));
		// After a parse failure, no mutant file is written.
		assertEquals(0, out.list().length);
	}
}
