package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Vector;

/**
 * A group of conditions, written under the "conditions" tag. Its members are nested groups,
 * profiler statements, quantifiable conditions and update action conditions.
 */
public class ConditionGroup extends RuleConditionGroup {

	/**
	 * Create an empty group with the operation "and".
	 */
	public ConditionGroup() {
		init();
	}

	/**
	 * Return the tag name of this artifact.
	 */
	public String getDefaultTagName() {
		return "conditions";
	}

	/**
	 * Create the member for the given tag name, or null for a tag that is not a member tag.
	 */
	public IConditionStatement createIConditionStatement(String tagName) {
		if ("conditions".equals(tagName)) return new ConditionGroup();
		if ("profilerStatement".equals(tagName)) return new ProfilerStatement();
		if ("quantifiable".equals(tagName)) return new QuantifiableCondition();
		if ("updateActionCondition".equals(tagName)) return new UpdateCondition();
		return null;
	}

	/**
	 * Create an empty group of this type.
	 */
	public RuleConditionGroup createRuleConditionGroup() {
		return new ConditionGroup();
	}

	/**
	 * Return the tag names of the members.
	 */
	protected Vector getIConditionStatementNames() {
		Vector names = new Vector();
		names.addElement("conditions");
		names.addElement("profilerStatement");
		names.addElement("quantifiable");
		names.addElement("updateActionCondition");
		return names;
	}
}
