/*
 * Enumerates four logic rule categories: FACT, CONSTRAINT, PROPER and ALL.
 */
package ralrobex.modificationrules.gringo;

public enum LogicRuleTypeEnum {
  FACT,
  CONSTRAINT,
  PROPER,
  ALL,
}
