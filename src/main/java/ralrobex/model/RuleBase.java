/*
 * Abstract base class with no fields or methods.
 */
package ralrobex.model;

public abstract class RuleBase {
}
