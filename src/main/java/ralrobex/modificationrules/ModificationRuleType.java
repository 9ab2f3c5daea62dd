/*
 * Enum with just two constants, Probabilistic and MinMax.
 */
package ralrobex.modificationrules;

public enum ModificationRuleType {

	Probabilistic, MinMax

}
