package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A member of a RuleConditionGroup: a condition or a nested group.
 */
public interface IConditionStatement {

	/**
	 * Append this statement to the given parent.
	 */
	public void generateToDOMParent(Node parent);

	/**
	 * Initialize this statement from the given XML/DOM Element.
	 */
	public void initializeFromDOM(Element element);

	/**
	 * Answer whether this statement is a group of statements.
	 */
	public boolean isConditionGroup();

	/**
	 * Return the name of the content this statement is about.
	 */
	public String getContentName();

	/**
	 * Return true if any part of this statement has been set.
	 */
	public boolean hasData();

	/**
	 * Return true if this statement holds more than one condition.
	 */
	public boolean hasMoreThanOneConditionStatement();

	/**
	 * Return true if this statement currently contains valid data.
	 */
	public boolean isValid();
}
