package ralrobex;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import main.AspModificationConfig;
import ralrobex.base.ProgramModificator;
import ralrobex.model.LineBase;
import ralrobex.parser.GringoParser;

/**
 * Test helper: parses a program, mutates it as RalroBex joins the parts, and writes it back line
 * by line as RalroBex.writeProgramToFile does.
 */
public final class Programs
{
	private Programs()
	{
	}

	public static List<LineBase> parse(String program) throws Exception
	{
		return new GringoParser().parse(program);
	}

	public static String write(List<LineBase> program)
	{
		StringBuilder out = new StringBuilder();
		int outputLineNo = 1;
		for (LineBase line : program)
		{
			for (; line.getStartLineNo() > outputLineNo; outputLineNo++)
				out.append('\n');
			String text = line.toOutputString();
			out.append(text);
			// Keeps only the '\n' characters; their count is how many lines the statement itself
			// spans.
			outputLineNo += text.replaceAll("[^\n]", "").length();
		}
		return out.toString();
	}

	/** Parsed and written back. */
	public static String roundTrip(String program) throws Exception
	{
		return write(parse(program));
	}

	/** The text of a config file holding the given settings and modification rules. */
	public static String configText(String settings, String rules)
	{
		return "<config><configuration>" + settings + "</configuration><modificationRules>" + rules + "</modificationRules></config>";
	}

	/** The config read from a file holding the given settings and modification rules. */
	public static AspModificationConfig config(String settings, String rules) throws Exception
	{
		File file = File.createTempFile("config", ".xml");
		// Deletes the temp file when the JVM exits.
		file.deleteOnExit();
		try (FileWriter out = new FileWriter(file))
		{
			out.write(configText(settings, rules));
		}
		return AspModificationConfig.createConfigFromFile(file);
	}

	/** A modificator set up from the config as RalroBex does it. */
	public static ProgramModificator modificator(AspModificationConfig config, long seed)
	{
		ProgramModificator modificator = new ProgramModificator();
		modificator.setWriteComments(config.isWriteComments());
		modificator.setRandomInitialization(seed);
		modificator.setRuleApplication(config.getRuleApplication());
		modificator.setUseMemory(config.isUseMemory());
		return modificator;
	}

	/** One mutant of the program under the given rules, written back; null when none is made. */
	public static String mutate(String program, String rules, long seed) throws Exception
	{
		// Empty settings leave every option at its default.
		return mutate(program, "", rules, seed);
	}

	public static String mutate(String program, String settings, String rules, long seed) throws Exception
	{
		AspModificationConfig config = config(settings, rules);
		List<LineBase> mutant = modificator(config, seed).modifyProgram(parse(program), config.getModificationRules());
		// modifyProgram returns null when it made no mutant.
		return mutant == null ? null : write(mutant);
	}

	/** A modificationRule element. */
	public static String rule(String type, int min, int max, String attributes)
	{
		// Attributes go in verbatim; an empty string leaves a space before "/>".
		return "<modificationRule type=\"" + type + "\" min=\"" + min + "\" max=\"" + max + "\" " + attributes + "/>";
	}
}
