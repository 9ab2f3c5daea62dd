package ralrobex.modificationrules.gringo;

/**
 * enum of different rule targets on which modification rules have to be applied
 *
 */
public enum RuleTargetEnum {
	/**
	 * NONE matches none of the head or body checks, so rules with this target find no candidates.
	 */
	NONE,
	ALL,
	HEAD,
	BODY;
}
