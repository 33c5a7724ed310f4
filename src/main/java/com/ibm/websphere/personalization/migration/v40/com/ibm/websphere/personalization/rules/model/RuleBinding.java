package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

/**
 * A rule binding of a BindingProfiler, written under the "ruleBinding" tag.
 */
public class RuleBinding extends AbstractRuleBinding {

	/**
	 * Return the tag name of this artifact.
	 */
	public String getDefaultTagName() {
		return "ruleBinding";
	}
}
