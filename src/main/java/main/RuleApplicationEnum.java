/*
 * Lists whether all modification rules apply or only one of them.
 */
package main;

public enum RuleApplicationEnum {
	all,
	oneOfMany
}
