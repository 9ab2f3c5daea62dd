/*
 * Kinds of optimization: minimize or maximize, each plain or as a set variant.
 */
package ralrobex.parser.gringo;

public enum Optimize {
	MAXIMIZE,
	MINIMIZE_SET,
	MAXIMIZE_SET,
	MINIMIZE
}
