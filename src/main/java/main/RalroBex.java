/*
 * Reads an ASP program file, parses it into lines with a GringoParser, and writes up to the
 * configured number of modified copies into the output directory. The setters only forward values
 * into the config, so setConfig must be called before any of them. doYourJob first copies the
 * modification settings into the ProgramModificator, then checks the input and derives the output
 * names. It then asks the modificator for one mutant per copy, stopping early once none is left.
 * Each mutant is written so that its lines keep their original line numbers.
 */
package main;

import ralrobex.base.ProgramModificator;
import ralrobex.model.LineBase;
import ralrobex.parser.GringoParser;
import ralrobex.parser.IFileParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import org.apache.log4j.Logger;

public class RalroBex
{
	// --- logging ---------------------------------------------------------
	private static Logger									logger					= Logger.getLogger(RalroBex.class);

	// --- members ---------------------------------------------------------
	private ProgramModificator								programModificator		= new ProgramModificator();
	private AspModificationConfig							config;

	private IFileParser						parser;

	public RalroBex()
	{
		parser = new GringoParser();
	}

	public void doYourJob() throws Exception
	{
		programModificator.setWriteComments(config.isWriteComments());
		programModificator.setRandomInitialization(config.getRandomInit());
		programModificator.setRuleApplication(config.getRuleApplication());
		programModificator.setUseMemory(config.isUseMemory());

		// The run fails before anything is read when no input file is set, or when it is a
		// directory or does not exist.
		if (config.getInputFile() == null || config.getInputFile().isDirectory() || !config.getInputFile().exists())
			throw new Exception("Invalid input-file");
		if (config.getOutputDir() == null)
			config.setOutputDir(new File("."));

		String inputName = config.getInputFile().getName();
		int dot = extensionStart(inputName);
		// Without a configured name, _mod goes before the extension, so queens.lp gives
		// queens_mod.lp.
		if (config.getOutputFileName() == null)
			config.setOutputFileName(inputName.substring(0, dot) + "_mod" + inputName.substring(dot));

		// read input-file
		StringBuffer fileData = new StringBuffer(1000);
		BufferedReader reader = new BufferedReader(new FileReader(config.getInputFile()));
		char[] buf = new char[1024];
		int numRead = 0;
		// The whole input is read into memory in 1024-character chunks before parsing.
		while ((numRead = reader.read(buf)) != -1)
		{
			String readData = String.valueOf(buf, 0, numRead);
			fileData.append(readData);
			buf = new char[1024];
		}
		reader.close();

		// parse and modify files
		List<LineBase> program = parser.parse(fileData.toString());
		if (program == null)
			throw new Exception("Input-file could not be parsed");

		// no of 0's in dataformat
		int noZeros = (int) Math.log10(config.getNoCopies()) + 1;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < noZeros; i++)
			sb.append("0");
		DecimalFormat df = new DecimalFormat(sb.toString());

		for (int i = 0; i < config.getNoCopies(); i++)
		{
			// Every call gets the same parsed program and rules, and a null result ends the run
			// with the copies made so far.
			List<LineBase> modifiedProgram = programModificator.modifyProgram(program, config.getModificationRules());

			// if no (more) possible modifications exist:
			if (modifiedProgram == null)
			{
				logger.info("Unable to create additional mutants - only " + i + " of " + config.getNoCopies() + " mutants created.");
				return;
			}

			// create outputfile
			String outputName = config.getOutputFileName();
			int outputDot = extensionStart(outputName);
			// The padded index goes before the extension, so queens_mod.lp with i = 3 and two
			// digits becomes queens_mod03.lp.
			String newName = outputName.substring(0, outputDot) + df.format(i) + outputName.substring(outputDot);
			writeProgramToFile(modifiedProgram, new File(config.getOutputDir().toString() + File.separator + newName));
		}
	}

	/**
	 * Where the extension of a file name starts: at its last dot, or at its end when it has none,
	 * so that a name without a dot is used whole (queens gives queens_mod).
	 */
	private static int extensionStart(String name)
	{
		return name.lastIndexOf(".") < 0 ? name.length() : name.lastIndexOf(".");
	}

	public void setConfig(AspModificationConfig config)
	{
		this.config = config;
	}

	public void setInputFile(File inputFile)
	{
		config.setInputFile(inputFile);
	}

	public void setNoCopies(int value)
	{
		config.setNoCopies(value);
	}

	public void setOutputDir(File outputDir)
	{
		config.setOutputDir(outputDir);
	}

	public void setRandomInitialization(long seed)
	{
		config.setRandomInit(seed);
	}

	public void setWriteComments(boolean writeComments)
	{
		config.setWriteComments(writeComments);
	}

	private void writeProgramToFile(List<LineBase> modifiedProgram, File file) throws IOException
	{
		// count for outputfile
		int outputLineNo = 1;
		// count for parsedInput
		int originalLineNo = 1;
		FileWriter out = new FileWriter(file);
		for (LineBase currentLine : modifiedProgram)
		{
			originalLineNo = currentLine.getStartLineNo();
			while (originalLineNo > outputLineNo)
			{
				out.write('\n');
				outputLineNo++;
			}

			String tmpString = currentLine.toOutputString();
			out.write(tmpString);
			// Counts the newlines inside the written text, to keep outputLineNo in step with the
			// file.
			int noNewLine = tmpString.replaceAll("[^\n]", "").length();
			outputLineNo += noNewLine;
		}
		out.close();
	}

}
