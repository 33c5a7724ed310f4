package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Vector;

import org.w3c.dom.Node;

/**
 * A binding profiler: rule bindings with otherwise, always, exclude, order and limit parts.
 */
public interface IBindingProfiler {

	/**
	 * Append this profiler to the given parent.
	 */
	public void generateToDOMParent(Node parent);

	/**
	 * Return true if this profiler currently contains valid data.
	 */
	public boolean isValid();

	/**
	 * Get the rule bindings.
	 */
	public Vector getIRuleBindings();

	/**
	 * Get the otherwise list.
	 */
	public ConditionalActionList getOtherwiseList();

	/**
	 * Get the always action list.
	 */
	public ActionList getAlwaysActionList();

	/**
	 * Get the order group.
	 */
	public OrderGroup getOrderGroup();

	/**
	 * Clear the data of this profiler.
	 */
	public void reset();

	/**
	 * Reset the order groups of this profiler.
	 */
	public void resetOrderGroups();

	/**
	 * Return the profiler names referenced by this profiler.
	 */
	public String[] getReferencedProfilerNames();

	/**
	 * Return the action names referenced by this profiler.
	 */
	public String[] getReferencedActionNames();

	/**
	 * Remove all references to the resource with the given name.
	 */
	public void deleteReference(String referencedItemName);

	/**
	 * Rename all references of the resource with the given name.
	 */
	public void renameReference(String oldResourceName, String newResourceName);
}
