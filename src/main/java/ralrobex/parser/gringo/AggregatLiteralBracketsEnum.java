/*
 * Records whether an aggregate was written with square or curly brackets.
 */
package ralrobex.parser.gringo;

public enum AggregatLiteralBracketsEnum {
	BRACETS_SQUARE,
	BRACETS_CURLY;
}
