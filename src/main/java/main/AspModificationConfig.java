package main;

import ralrobex.modificationrules.IModificationRule;
import ralrobex.modificationrules.gringo.AddDefaultNegationModificationRule;
import ralrobex.modificationrules.gringo.AddStrongNegationModificationRule;
import ralrobex.modificationrules.gringo.AggregateLiteralModificationRule;
import ralrobex.modificationrules.gringo.ConstantToVariableModificationRule;
import ralrobex.modificationrules.gringo.DeleteRuleModificationRule;
import ralrobex.modificationrules.gringo.DeleteTermModificationRule;
import ralrobex.modificationrules.gringo.LogicRuleTypeEnum;
import ralrobex.modificationrules.gringo.MathOperatorsModificationRule;
import ralrobex.modificationrules.gringo.RangeTermModificationRule;
import ralrobex.modificationrules.gringo.RelationOperatorModificationRule;
import ralrobex.modificationrules.gringo.RemoveDefaultNegationModificationRule;
import ralrobex.modificationrules.gringo.RemoveStrongNegationModificationRule;
import ralrobex.modificationrules.gringo.RenamePredicateModificationRule;
import ralrobex.modificationrules.gringo.RenameVariableModificationRule;
import ralrobex.modificationrules.gringo.ReplaceConstantModificationRule;
import ralrobex.modificationrules.gringo.ReplaceLiteralModificationRule;
import ralrobex.modificationrules.gringo.RuleTargetEnum;
import ralrobex.modificationrules.gringo.SwapStrongNegationModificationRule;
import ralrobex.modificationrules.gringo.SwapTermModificationRule;
import ralrobex.modificationrules.gringo.SwitchDefaultNegationModificationRule;
import ralrobex.modificationrules.gringo.TwiddleAggregateWeightsModificationRule;
import ralrobex.modificationrules.gringo.TwiddleMathStatementModificationRule;
import ralrobex.modificationrules.gringo.VariableToConstantModificationRule;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/** Represents the configuration of the whole ASP modification-process.
 * The configuration and the modification-rules are read from a config-file.
 *
 */

public class AspModificationConfig {
	// TAGS FOR THE CONFIGFILE
	
	/**
	 * TOP-TAGS
	 */
	private static final String CONFIGURATIONTAG = "configuration";
	private static final String MODIFICATION_RULES_TAG = "modificationRules";
	
	/**
	 * ATTRIBUTES
	 */
	private static final String MODIFICATION_RULE_TAG = "modificationRule";
	private static final String ATTRIBUTE_TYPE = "type";
	private static final String ATTRIBUTE_MIN = "min";
	private static final String ATTRIBUTE_MAX = "max";
	
	/**
	 * TAGS FOR MODIFICATION-RULES
	 * subtags of @MODIFICATION_RULES_TAG
	 */
	private static final String MR_DELETERULE_TAG = "deleteRule";
	private static final String MR_DELETELITERAL_TAG = "deleteLiteral";
	private static final String MR_RANGETERM_TAG = "changeRangeTerms";
	private static final String MR_RELATIONOPERATOR_TAG = "changeRelationOperators";
	private static final String MR_SWAPTERM_TAG = "swapTerms";
	private static final String MR_AGGREGATE_TAG = "changeAggregates";
	private static final String MR_MATHOPERATORS_TAG = "changeMathOperators";
	private static final String MR_SWAP_DEFAULT_NEGATION_TAG = "swapDefaultNegation";
	private static final String MR_SWAP_STRONG_NEGATION_TAG = "swapStrongNegation";
	/** Should only objects that already exist in the program be used
	 */
	private static final String ATTRIBUTE_SWAP_STRONG_NEGATION_REQUIREEXISTINGPREDICATE = "requireExistingObject";
	private static final String ATTRIBUTE_VARIABLE_TO_CONSTANT_REQUIREEXISTINGPREDICATE = "requireExistingObject";
	private static final String MR_VARIABLE_TO_CONSTANT_TAG = "changeVariableToConstant";
	private static final String MR_CONSTANT_TO_VARIABLE_TAG = "changeConstantToVariable";
	
	// MR-TAGS
	/** Replacing constants. Only in gringo-rules.
	 */
	private static final String MR_REPLACE_CONSTANTS = "replaceConstants";
	
	/** Replacing grounded literals. Only in gringo-rules.
	 */
	private static final String MR_REPLACE_LITERALS = "replaceGroundedLiterals";
	
	private static final String MR_TWIDDLEMATHSTATEMENT = "twiddleMathStatement";
	private static final String MR_TWIDDLEAGGREGATEWEIGHT = "twiddleAggregateWeight";
	
	// RENAME PREDICATENAME
	private static final String MR_RENAME_PREDICATE_TAG = "renamePredicates";
	
	// NEGATION
	private static final String MR_ADD_DEFAULT_NEGATION_TAG = "addDefaultNegation";
	private static final String MR_REMOVE_DEFAULT_NEGATION_TAG = "removeDefaultNegation";
	private static final String MR_ADD_STRONG_NEGATION_TAG = "addStrongNegation";
	private static final String MR_REMOVE_STRONG_NEGATION_TAG = "removeStrongNegation";
	
	/**
	 * TAGS FOR COMMON CONFIGURATION
	 * subtags of @CONFIGURATIONTAG
	 */
	private static final String CF_RULE_APPLICATION = "ruleApplication";
	/** true / false -> Determines if first-ordered formulas should be written as comments
	 */
	private static final String CF_WRITE_COMMENTS = "writeComments";
	/** Can be used in the config-file to add outputDir
	 */
	private static final String CF_OUTPUT_DIRECTORY = "outputDirectory";
	/** Can be used in the config-file to add inputfile(s).
	 */
	private static final String CF_INPUT_FILE = "inputFile";
	/** Long-value, used to initialize the random-seed with the same value to 
	 * generate the same modifications
	 */
	private static final String CF_RANDOM_INIT = "randomInit";
	/** Number of copies to produce of each input-file
	 */
	private static final String CF_NO_COPIES = "noCopies";
	/** true / false -> value of the useMemory setting
	 */
	private static final String CF_USE_MEMORY = "useMemory";
	
	// CONFIGURATION FOR SPECIAL MR-ATTRIBUTES
	private static final String ATTRIBUTE_DELETELITERAL_INCLUDEINSIDELITERALS = "includeInsideLiterals";
	private static final String ATTRIBUTE_CHANGERELATIONOPERATOR_AVOIDNEARLYINEQUALOPERATORS = "avoidNearlyInequalOperators";
	private static final String ATTRIBUTE_TWIDDLEMATHSTATEMENT_INCLUDERELATIONS = "includeRelations";
	private static final String ATTRIBUTE_TWIDDLEMATHSTATEMENT_INCLUDEMATHTERMS = "includeMathTerms";
	private static final String ATTRIBUTE_MR_RULETARGET = "targetLiterals";
	
//	
// SHORT-NAMES FOR MR
//	
	
	/** Represents a ProperRule. Used to handle multiple deletions of rules.<br>
	 * Internal implementation: maps to DeleteRule>ProperRule
	 */
	private static final String MR_RDP_TAG = "RDP";
	/** Represents a ConstraintRule. Used to handle multiple deletions of rules.<br>
	 * Internal implementation: maps to DeleteRule>ConstraintRule
	 */
	private static final String MR_RDC_TAG = "RDC";
	
	/** Represents a FactRule. Used to handle multiple deletions of rules.<br>
	 * Internal implementation: maps to DeleteRule>FactRule
	 */
	private static final String MR_RDF_TAG = "RDF";
	/** Represents DeleteLiteral>only Body-literals.<br>
	 */
	private static final String MR_LDB_TAG = "LDB";
	/** Represents DeleteLiteral>only Head-literals.<br>
	 */
	private static final String MR_LDH_TAG = "LDH";
	/** ADD default negation.
	 */
	private static final String MR_LAD_TAG = "LAD";
	/** Removes default negation.
	 */
	private static final String MR_LRD_TAG = "LRD";
	/** Add strong negation to a statement if that statement already exists in the program-file.
	 */
	private static final String MR_LAS_TAG = "LAS";
	/** Removes strong negation in a statement if that statement already exists in the program-file.
	 */
	private static final String MR_LRS_TAG = "LRS";
	/** Renames predicate, takes predicate-names in program-file.
	 */
	private static final String MR_LRP_TAG = "LRP";
	/** Replaces constants in a rule, takes constants in program-file.
	 */
	private static final String MR_LRC_TAG = "LRC";
	/** Replaces arithmetic math-operators.
	 */
	private static final String MR_ARO_TAG = "ARO";
	/** Changes values of arithmetic expressions.
	 */
	private static final String MR_ATV_TAG = "ATV";
	/** Replaces aggregate functions (MIN, MAX, AVG, MLT, #, EXH, XCT)
	 */
	private static final String MR_ATA_TAG = "ATA";
	/** Twiddle aggregate weights (multiply term-weights with a decimal number)
	 */
	private static final String MR_ATW_TAG = "ATW";
	/** Changes the order of terms in a rule.
	 */
	private static final String MR_TST_TAG = "TST";
	/** Replaces a variable with a constant, takes constants
	 * in program-file into account.
	 */
	private static final String MR_TVC_TAG = "TVC";
	/** Renames variables in the rules.
	 */
	private static final String MR_TRV_TAG = "TRV";
	/** Changes constants in a rule to variables.
	 */
	private static final String MR_TCV_TAG = "TCV";
	/** Replaces a Constant with another Constant. Takes Program-File into account.
	 */
	private static final String MR_TRC_TAG = "TRC";
	
	
//
// GENERAL CONFIGURATION
//	
	
	protected File outputDir = null;
	protected File inputFile;
	protected int noCopies = 1;
	protected boolean writeComments = false;
	protected String outputFileName = null;
	protected boolean useMemory = true;
	
	private static Logger logger = Logger.getLogger(AspModificationConfig.class);
	
//
// CONFIG-FILE CONFIGURATION
//	
	/** Creates a new configuration from the doc.
	 * @param doc doc is created from config-file.
	 * @return configuration from config-file.
	 * @throws Exception
	 */
	protected static AspModificationConfig createAspModificationConfigFromDoc(Document doc)throws Exception{
		AspModificationConfig config = new AspModificationConfig();
		Element root = doc.getRootElement();
		
		// configuration-element
		Element configuration = root.getChild(CONFIGURATIONTAG);
		// The configuration element is optional; without it every field keeps its default value.
		if(configuration != null){
			doCommonConfiguration(configuration, config);
		}
		
		// modification-rules
		Element modRules = root.getChild(MODIFICATION_RULES_TAG);
		if(modRules != null){
			setModificationRules(modRules, config);
		}else{
			// Unlike the configuration element, modificationRules is mandatory and its absence
			// aborts loading.
			throw new Exception("No element with <modificationRules> found!");
		}
		return config;
	}
	
	/** Handles all child elements of the <configuration>-element.
	 * @param rootElement the <configuration>-element of the configuration-file.
	 * @param config AspModificationConfig to save configuration in.
	 */
	private static void doCommonConfiguration(Element rootElement, AspModificationConfig config){
		List<Element> children = rootElement.getChildren();
		for(Element el:children){
			// Catching per element means one bad setting is logged and the rest are still applied;
			// the config keeps its default for that field.
			try {
				handleConfigElement(el, config);
			} catch (Exception e) {
				logger.error("Error while reading config-file", e);
			}
		}
	}
	
	/** Creates a new ModificationRule from the element in the config-file
	 * @param element
	 * @return the ModificationRule
	 * @throws Exception
	 */
	private static IModificationRule generateRule(Element element) throws Exception{
		
		// get type
		String type = element.getAttributeValue(ATTRIBUTE_TYPE);
		// An empty type is compared by reference here, so only the absent attribute reliably
		// yields null; a non-interned empty string falls through to generateRuleByType and is
		// logged as an unknown rule-tag. Either way the element adds no rule.
		if(type != null && type != ""){
			// type exists, get min / max if possible
			int minApplication = 1, maxApplication = 1;
			String min = element.getAttributeValue(ATTRIBUTE_MIN);
			if(min != null && !min.isEmpty()){
				// Integer.parseInt throws NumberFormatException for non-numeric text such as
				// "two"; it propagates through setModificationRules and aborts loading the whole
				// config.
				minApplication = Integer.parseInt(min);
				if(minApplication < 0)
					throw new Exception("min-value must be greater or equal 0");
			}
			
			String max = element.getAttributeValue(ATTRIBUTE_MAX);
			if(max != null && !max.isEmpty()){
				maxApplication = Integer.parseInt(max);
				if(maxApplication < 0)
					throw new Exception("max-value must be greater or equal 0");
			}
			// Equal bounds are allowed: min="2" max="2" fixes the count at two applications. A
			// missing max is 1, so min="3" without max is refused as well.
			if(maxApplication < minApplication)
				throw new Exception("max-value must be greater or equal min-value");
			
			// generate rule
			return generateRuleByType(type, minApplication, maxApplication, element);			
		}
		return null;
	}
	
	/**
	 * @param type, type of the rule.
	 * @param minApplication, min number of operations to be done with this rule per modification-process
	 * @param maxApplication, max number of operations to be done with this rule per modification-process
	 * @param element, (required for attribute)
	 * @return The generated modification-rule.
	 */
	private static IModificationRule generateRuleByType(String type, int minApplication, int maxApplication,Element element){
		// get the target-literals
		String targetLiteralString = element.getAttributeValue(ATTRIBUTE_MR_RULETARGET);
		RuleTargetEnum targetEnum = null;
		if(targetLiteralString != null && !targetLiteralString.isEmpty()){
			// valueOf needs the exact enum constant name, case included; any other text throws
			// IllegalArgumentException and aborts the config load. It is parsed before the type is
			// checked, so even types that ignore the target fail on a bad value.
			targetEnum = RuleTargetEnum.valueOf(targetLiteralString);
		}
		
		// Long names take the optional targetLiterals attribute; short names below set their
		// target and rule type themselves and ignore that attribute.
		if(type.equals(MR_DELETERULE_TAG)){
			// there is no special attribute to set in this module
			return new DeleteRuleModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_DELETELITERAL_TAG)){
			String includeInsideLiteralsString = element.getAttributeValue(ATTRIBUTE_DELETELITERAL_INCLUDEINSIDELITERALS);
			boolean includeInsideLiterals = false;
			// Boolean.parseBoolean yields true only for "true" in any case; every other value,
			// including typos, leaves the flag false.
			if(includeInsideLiteralsString != null && includeInsideLiteralsString != ""){
				includeInsideLiterals = Boolean.parseBoolean(includeInsideLiteralsString);
			}
			DeleteTermModificationRule tmpRule = new DeleteTermModificationRule(minApplication, maxApplication);
			tmpRule.setIncludeInsideLiterals(includeInsideLiterals);
			if(targetEnum != null)
				tmpRule.setMrRuleTarget(targetEnum);
			return tmpRule;
		}else if(type.equals(MR_RANGETERM_TAG)){
			RangeTermModificationRule rule = new RangeTermModificationRule(minApplication, maxApplication);
			if(targetEnum != null)
				rule.setMrRuleTarget(targetEnum);
			return rule;
		}else if(type.equals(MR_RELATIONOPERATOR_TAG)){
			String avoidNearlyInequalOperatorsString = element.getAttributeValue(ATTRIBUTE_CHANGERELATIONOPERATOR_AVOIDNEARLYINEQUALOPERATORS);
			boolean avoidNearlyInequalOperators = false;
			if(avoidNearlyInequalOperatorsString != null && avoidNearlyInequalOperatorsString != ""){
				avoidNearlyInequalOperators = Boolean.parseBoolean(avoidNearlyInequalOperatorsString);
			}
			RelationOperatorModificationRule rule = new RelationOperatorModificationRule(minApplication, maxApplication,avoidNearlyInequalOperators);
			if(targetEnum != null)
				rule.setMrRuleTarget(targetEnum);
			return rule;
		}else if(type.equals(MR_SWAPTERM_TAG)){
			SwapTermModificationRule rule = new SwapTermModificationRule(minApplication, maxApplication);
			if(targetEnum != null)
				rule.setMrRuleTarget(targetEnum);
			return rule;			
		}else if(type.equals(MR_AGGREGATE_TAG)){
			AggregateLiteralModificationRule rule = new AggregateLiteralModificationRule(minApplication, maxApplication);
			if(targetEnum != null)
				rule.setMrRuleTarget(targetEnum);
			return rule;
		}else if(type.equals(MR_MATHOPERATORS_TAG)){
			// The math-operator, default-negation and twiddle-aggregate-weight rules never receive
			// targetEnum, so targetLiterals has no effect on them.
			return new MathOperatorsModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_SWAP_DEFAULT_NEGATION_TAG)){
			return new SwitchDefaultNegationModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_SWAP_STRONG_NEGATION_TAG)){
			String requireExistingPredicateString = element.getAttributeValue(ATTRIBUTE_SWAP_STRONG_NEGATION_REQUIREEXISTINGPREDICATE);
			boolean requireExistingPredicate = false;
			if(requireExistingPredicateString != null && requireExistingPredicateString != ""){
				requireExistingPredicate = Boolean.parseBoolean(requireExistingPredicateString);
			}
			SwapStrongNegationModificationRule rule = new SwapStrongNegationModificationRule(minApplication, maxApplication, requireExistingPredicate);
			if(targetEnum != null)
				rule.setMrRuleTarget(targetEnum);
			return rule;
		}else if(type.equals(MR_VARIABLE_TO_CONSTANT_TAG)){
			// This attribute name equals the strong-negation one ("requireExistingObject"), but
			// here its value is parsed as a RuleTargetEnum name rather than a boolean, so "true"
			// throws IllegalArgumentException.
			String requireExistingConstantString = element.getAttributeValue(ATTRIBUTE_VARIABLE_TO_CONSTANT_REQUIREEXISTINGPREDICATE);
			// NONE is the default existence-check target when the attribute is absent; the TVC
			// short name uses ALL instead.
			RuleTargetEnum requireExistingEnum = RuleTargetEnum.NONE;
			if(requireExistingConstantString != null && !requireExistingConstantString.isEmpty()){
				requireExistingEnum = RuleTargetEnum.valueOf(requireExistingConstantString);
			}
			VariableToConstantModificationRule rule = new VariableToConstantModificationRule(minApplication, maxApplication);
			if(targetEnum != null)
				rule.setMrRuleTarget(targetEnum);
			rule.setExistenceCheckTarget(requireExistingEnum);
			return rule;
		}else if(type.equals(MR_CONSTANT_TO_VARIABLE_TAG)){
			ConstantToVariableModificationRule rule = new ConstantToVariableModificationRule(minApplication, maxApplication);
			if(targetEnum != null)
				rule.setMrRuleTarget(targetEnum);
			return rule;
		}else if(type.equals(MR_RENAME_PREDICATE_TAG)){
			RenamePredicateModificationRule rule = new RenamePredicateModificationRule(minApplication, maxApplication);
			if(targetEnum != null)
				rule.setMrRuleTarget(targetEnum);
			return rule;
		}else if(type.equals(MR_REPLACE_CONSTANTS)){
			ReplaceConstantModificationRule rule = new ReplaceConstantModificationRule(minApplication, maxApplication);
			if(targetEnum != null)
				rule.setMrRuleTarget(targetEnum);
			return rule;
		}else if(type.equals(MR_REPLACE_LITERALS)){
			ReplaceLiteralModificationRule rule = new ReplaceLiteralModificationRule(minApplication, maxApplication);
			if(targetEnum != null)
				rule.setMrRuleTarget(targetEnum);
			return rule;
		}else if(type.equals(MR_ADD_DEFAULT_NEGATION_TAG)){
			return new AddDefaultNegationModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_REMOVE_DEFAULT_NEGATION_TAG)){
			return new RemoveDefaultNegationModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_ADD_STRONG_NEGATION_TAG)){
			String requireExistingPredicateString = element.getAttributeValue(ATTRIBUTE_SWAP_STRONG_NEGATION_REQUIREEXISTINGPREDICATE);
			boolean requireExistingPredicate = false;
			if(requireExistingPredicateString != null && requireExistingPredicateString != ""){
				requireExistingPredicate = Boolean.parseBoolean(requireExistingPredicateString);
			}
			AddStrongNegationModificationRule rule = new AddStrongNegationModificationRule(minApplication, maxApplication, requireExistingPredicate);
			if(targetEnum != null)
				rule.setMrRuleTarget(targetEnum);
			return rule;
		}else if(type.equals(MR_REMOVE_STRONG_NEGATION_TAG)){
			String requireExistingPredicateString = element.getAttributeValue(ATTRIBUTE_SWAP_STRONG_NEGATION_REQUIREEXISTINGPREDICATE);
			boolean requireExistingPredicate = false;
			if(requireExistingPredicateString != null && requireExistingPredicateString != ""){
				requireExistingPredicate = Boolean.parseBoolean(requireExistingPredicateString);
			}
			RemoveStrongNegationModificationRule rule = new RemoveStrongNegationModificationRule(minApplication, maxApplication, requireExistingPredicate);
			if(targetEnum != null)
				rule.setMrRuleTarget(targetEnum);
			return rule;
		}else if(type.equals(MR_TWIDDLEMATHSTATEMENT)){
			String includeRelationsString = element.getAttributeValue(ATTRIBUTE_TWIDDLEMATHSTATEMENT_INCLUDERELATIONS);
			// Both twiddle options default to true, unlike the other boolean attributes, which
			// default to false.
			boolean includeRelations = true;
			if(includeRelationsString != null && includeRelationsString != ""){
				includeRelations = Boolean.parseBoolean(includeRelationsString);
			}
			
			String includeMathTermsString = element.getAttributeValue(ATTRIBUTE_TWIDDLEMATHSTATEMENT_INCLUDEMATHTERMS);
			boolean includeMathTerms = true;
			if(includeMathTermsString != null && includeMathTermsString != ""){
				includeMathTerms = Boolean.parseBoolean(includeMathTermsString);
			}
	
			return new TwiddleMathStatementModificationRule(minApplication, maxApplication, includeRelations, includeMathTerms);
		}else if(type.equals(MR_TWIDDLEAGGREGATEWEIGHT)){
			return new TwiddleAggregateWeightsModificationRule(minApplication, maxApplication);
		// HANDLE SHORTNAMES
		}else if(type.equals(MR_RDP_TAG)){
			DeleteRuleModificationRule rule = new DeleteRuleModificationRule(minApplication, maxApplication);
			rule.setRuleType(LogicRuleTypeEnum.PROPER);
			return rule;		
		}else if(type.equals(MR_RDC_TAG)){
			DeleteRuleModificationRule rule = new DeleteRuleModificationRule(minApplication, maxApplication);
			rule.setRuleType(LogicRuleTypeEnum.CONSTRAINT);
			return rule;	
		}else if(type.equals(MR_RDF_TAG)){
			DeleteRuleModificationRule rule = new DeleteRuleModificationRule(minApplication, maxApplication);
			rule.setRuleType(LogicRuleTypeEnum.FACT);
			return rule;	
		}else if(type.equals(MR_LDB_TAG)){
			DeleteTermModificationRule rule = new DeleteTermModificationRule(minApplication, maxApplication);
			rule.setMrRuleTarget(RuleTargetEnum.BODY);
			return rule;			
		}else if(type.equals(MR_LDH_TAG)){
			DeleteTermModificationRule rule = new DeleteTermModificationRule(minApplication, maxApplication);
			rule.setMrRuleTarget(RuleTargetEnum.HEAD);
			return rule;				
		}else if(type.equals(MR_LAD_TAG)){
			return new AddDefaultNegationModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_LRD_TAG)){
			return new RemoveDefaultNegationModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_LAS_TAG)){
			// LAS and LRS always require the object to exist already; they are the short-name
			// forms with requireExistingObject fixed to true.
			AddStrongNegationModificationRule rule = new AddStrongNegationModificationRule(minApplication, maxApplication);
			rule.setRequireExistingObject(true);
			return rule;
		}else if(type.equals(MR_LRS_TAG)){
			RemoveStrongNegationModificationRule rule = new RemoveStrongNegationModificationRule(minApplication, maxApplication);
			rule.setRequireExistingObject(true);
			return rule;			
		}else if(type.equals(MR_LRP_TAG)){
			return new RenamePredicateModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_LRC_TAG)){
			return new ReplaceConstantModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_ARO_TAG)){
			return new MathOperatorsModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_ATV_TAG)){
			// The short-name form uses the constructor without the include flags, so it does not
			// read includeRelations or includeMathTerms.
			return new TwiddleMathStatementModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_ATA_TAG)){
			return new AggregateLiteralModificationRule(minApplication, maxApplication);
	 	}else if(type.equals(MR_ATW_TAG)){
			return new TwiddleAggregateWeightsModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_TST_TAG)){
			return new SwapTermModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_TVC_TAG)){
			VariableToConstantModificationRule rule = new VariableToConstantModificationRule(minApplication, maxApplication);
			rule.setExistenceCheckTarget(RuleTargetEnum.ALL);
			return rule;			
		}else if(type.equals(MR_TRV_TAG)){
			return new RenameVariableModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_TCV_TAG)){
			return new ConstantToVariableModificationRule(minApplication, maxApplication);
		}else if(type.equals(MR_TRC_TAG)){
			return new ReplaceConstantModificationRule(minApplication, maxApplication);
		}else{
			// Returning null lets setModificationRules skip the element, so one misspelled type
			// only drops that rule.
			logger.warn("Unknown rule-tag: " + type);
			return null;
		}
	}
	
	/** Handle the config-element
	 * @param el, element to add in the config
	 * @param config, AspModificationConfig to add the element to.
	 */
	private static void handleConfigElement(Element el, AspModificationConfig config){
		String name = el.getName();
		
		if(name.equals(CF_RULE_APPLICATION)){
			String value = el.getAttributeValue("application");
			if(value != null){
				config.setRuleApplication(RuleApplicationEnum.valueOf(value));
			}else{
				logger.warn("ruleApplication tag without value found");
			}
		}else if(name.equals(CF_WRITE_COMMENTS)){
			String value = el.getAttributeValue("value");
			if(value != null){
				config.setWriteComments(Boolean.parseBoolean(value));
			}else{
				logger.warn("writeComments tag without value found");
			}
		}else if(name.equals(CF_OUTPUT_DIRECTORY)){
			String value = el.getAttributeValue("value");
			if(value == null){
				logger.warn("outputDirectory tag without value found");
			}
			// value may be null at this point because the warning above does not return; new
			// File(null) then throws NullPointerException, which doCommonConfiguration logs.
			File tmpFile = new File(value);
			// A path that does not name an existing directory is rejected, leaving outputDir at
			// its previous value, null by default.
			if(tmpFile.isDirectory() == false){
				logger.warn("Outputpath in logfile is not an existing directory");
				return;
			}
			config.setOutputDir(tmpFile);
		}else if(name.equals(CF_INPUT_FILE)){
			String value = el.getAttributeValue("value");
			if(value == null || value == ""){
				logger.warn("inputFile tag without value found");
			}
			File tmpFile = new File(value);
			// A missing or directory input file is only reported on the console; it is still
			// stored as the input file.
			if(tmpFile.exists() == false || tmpFile.isDirectory() == true){
				System.out.println(value + " does not exist or is a directory");
			}
			config.setInputFile(tmpFile);
		}else if(name.equals(CF_RANDOM_INIT)){
			String value = el.getAttributeValue("value");
			if(value == null || value == ""){
				logger.warn("randomInit tag without value found");
			}
			// The null or empty check only warns, so parseLong then throws and the seed keeps its
			// default of System.currentTimeMillis().
			config.setRandomInit(Long.parseLong(value));
		}else if(name.equals(CF_NO_COPIES)){
			String value = el.getAttributeValue("value");
			if(value == null || value == ""){
				logger.warn("noCopies tag without value found");
			}
			// noCopies is not range-checked here; zero or negative values are stored as given.
			config.setNoCopies(Integer.parseInt(value));
		}else if(name.equals(CF_USE_MEMORY)){
			String value = el.getAttributeValue("value");
			if(value != null){
				config.setUseMemory(Boolean.parseBoolean(value));
			}else{
				logger.warn("useMemory tag without value found");
			}
		}else {
			logger.warn("Unknown config-element: " + name);
		}
	}
	
	/** Read out modification-rules and put them into the config
	 * @param modRules Element that contains the modification-rules.
	 * @param config AspModificationConfig to put the modification-rules in.
	 * @throws Exception
	 */
	private static void setModificationRules(Element modRules, AspModificationConfig config) throws Exception{
		List<Element> rules = modRules.getChildren(MODIFICATION_RULE_TAG);
		// At least one modificationRule child is required. If children exist but all yield null,
		// an empty list is still stored without error.
		if(rules == null || rules.size() == 0){
			throw new Exception("No modification rules found in config-file");
		}
		
		List<IModificationRule> ruleList = new ArrayList<IModificationRule>();
		for(Element element:rules){
			// generate rule and add
			IModificationRule rule = generateRule(element);
			if(rule != null)
				ruleList.add(rule);
		}
		
		// set rules to the AspModificationConfig instance
		config.setModificationRules(ruleList);
	}
	
//	
// CREATE CONFIG
//	
	
	/** Creates an AspModificationConfig from the config-file
	 * @param file, the file that represents the config-file
	 * @return The configuration from the given config-file.
	 * @throws Exception
	 */
	public static AspModificationConfig createConfigFromFile(File file)throws Exception{
		if(file.exists() == false){
			throw new FileNotFoundException("Config-file not found");
		}
		
		SAXBuilder builder = new SAXBuilder();
		Document doc = builder.build(file);
		return createAspModificationConfigFromDoc(doc);
	}
	
	/**
	 * Same as the File overload, with an explicit null check first because new File(null) would
	 * throw before exists() is reached.
	 */
	public static AspModificationConfig createConfigFromFile(String filePath)throws Exception{
		if(filePath == null){
			throw new NullPointerException("Path to config-file must not be null");
		}
		File file = new File(filePath);
		if(file.exists() == false){
			throw new FileNotFoundException("Config-file not found");
		}
		
		SAXBuilder builder = new SAXBuilder();
		Document doc = builder.build(file);
		return createAspModificationConfigFromDoc(doc);
	}
	
//
// MODIFICATIONRULES
// These can be set later by the XML-ConfigFile
//	
	private RuleApplicationEnum ruleApplication = RuleApplicationEnum.all;
	/**
	 * Stays null until setModificationRules runs; a config built by the factory methods always has
	 * a list, possibly empty.
	 */
	private List<IModificationRule> modificationRules;
	/**
	 * The time-based default makes runs differ; set randomInit to reproduce the same
	 * modifications.
	 */
	private long randomInit = System.currentTimeMillis();

	public File getInputFile() {
		return inputFile;
	}

	public List<IModificationRule> getModificationRules() {
		return modificationRules;
	}

	public int getNoCopies() {
		return noCopies;
	}

	public File getOutputDir() {
		return outputDir;
	}

	public String getOutputFileName() {
		return outputFileName;
	}

	public long getRandomInit() {
		return randomInit;
	}

	public RuleApplicationEnum getRuleApplication() {
		return ruleApplication;
	}

	public boolean isUseMemory() {
		return useMemory;
	}

	public boolean isWriteComments() {
		return writeComments;
	}

	public void setInputFile(File inputFile) {
		this.inputFile = inputFile;
	}

	public void setModificationRules(List<IModificationRule> modificationRules) {
		this.modificationRules = modificationRules;
	}

	public void setNoCopies(int noCopies) {
		this.noCopies = noCopies;
	}

	public void setOutputDir(File outputDir) {
		this.outputDir = outputDir;
	}

	public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}

	public void setRandomInit(long randomInit) {
		this.randomInit = randomInit;
	}

	/**
	 * Private because only the config-file parser sets the rule application.
	 */
	private void setRuleApplication(RuleApplicationEnum ruleApplication) {
		this.ruleApplication = ruleApplication;
	}

	public void setUseMemory(boolean useMemory) {
		this.useMemory = useMemory;
	}

	public void setWriteComments(boolean writeComments) {
		this.writeComments = writeComments;
	}

}
