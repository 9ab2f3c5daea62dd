package main;

import java.io.File;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.kohsuke.args4j.CmdLineException;
import org.kohsuke.args4j.CmdLineParser;
import org.kohsuke.args4j.Option;

public class Main
{
	private static Logger logger = Logger.getLogger(Main.class);

	public static void main(String[] args)
	{
		BasicConfigurator.configure();

		Main app = new Main();
		CmdLineParser parser = new CmdLineParser(app);

		parser.setUsageWidth(80);
		try
		{
			// parse the arguments.
			parser.parseArgument(args);
		}
		catch (CmdLineException e)
		{
			// if there's a problem in the command line,
			// you'll get this exception. this will report
			// an error message.
			System.err.println(e.getMessage());
			parser.printUsage(System.err);
			System.err.println();
			System.exit(1);
		}

		try
		{
			// Errors from run are only logged; the process still exits normally.
			app.run();
		}
		catch (Exception e)
		{
			logger.error(e.getMessage());
		}

	}

	// ---- Options ----------------------------------------------------------------
	@Option(name = "-r", aliases = "-randomInit", usage = "initialization-seed for the random-number generator")
	private Long									randomInitValue	= null;
	/**
	 * Given on the command line, no modification notes are written; otherwise the config decides.
	 */
	@Option(name = "-noComments", usage = "write no modification notes into the modified programs")
	private boolean									noComments		= false;
	// path where modified files should be saved; optional - default is the
	// current path
	@Option(name = "-o", aliases = { "-out", "-outputDir" }, usage = "the directory where the modified programs should be saved")
	private File									outputDir		= null;
	// path to modification-config-file
	@Option(name = "-c", aliases = "-configFile", required = true, usage = "path to the config file")
	private File									configFile		= null;
	// the input-file if set
	@Option(name = "-i", aliases = { "-input", "-inputFile" }, usage = "file containing an asp-program which should be the base program for the modification")
	private File									inputFile		= null;

	@Option(name = "-noCopies", usage = "number of modified output-programs")
	private Integer									noCopies		= null;

	@Option(name = "-logging", aliases = "-log", usage = "logging options - one of the following logging-levels: \"all\", \"debug\", \"error\", \"fatal\", \"info\", \"off\", \"trace\", \"warn")
	private String									loggingLevel	= Level.INFO.toString();

	/**
	 * Command-line values override those from the config file, so they are applied after it is
	 * loaded.
	 */
	public void run() throws Exception
	{
		// Unknown level names fall back to DEBUG under log4j's toLevel; the level holds for the
		// whole tool.
		Logger.getRootLogger().setLevel(Level.toLevel(loggingLevel));

		// The config file is required by the parser; its values are the defaults for everything
		// set below.
		AspModificationConfig config = AspModificationConfig.createConfigFromFile(configFile);

		RalroBex ralroBex = new RalroBex();
		ralroBex.setConfig(config);
		if (randomInitValue != null)
			ralroBex.setRandomInitialization(randomInitValue);
		if (noComments)
			ralroBex.setWriteComments(false);
		if (noCopies != null)
			ralroBex.setNoCopies(noCopies);
		if (outputDir != null)
			ralroBex.setOutputDir(outputDir);
		if (inputFile != null)
			ralroBex.setInputFile(inputFile);

		// Paths are checked only after being handed to the modificator; a bad path exits with
		// status 1 before any work.
		if (outputDir != null)
			if (!(outputDir.isDirectory()))
			{
				System.out.println("output path must be an existing directory");
				System.exit(1);
			}
		if (inputFile != null)
			if (!inputFile.exists() || inputFile.isDirectory())
			{
				System.out.println(inputFile.getAbsolutePath() + " does not exist or is a directory");
				System.exit(1);
			}

		try
		{
			ralroBex.doYourJob();
		}
		catch (Exception e)
		{
			logger.error("Error while working", e);
			e.printStackTrace();
		}
	}
}
