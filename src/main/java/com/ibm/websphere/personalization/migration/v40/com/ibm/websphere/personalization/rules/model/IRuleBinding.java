package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A rule binding of a binding profiler: a conditional action list.
 */
public interface IRuleBinding {

	/**
	 * Append this binding to the given parent.
	 */
	public void generateToDOMParent(Node parent);

	/**
	 * Initialize this binding from the given XML/DOM Element.
	 */
	public void initializeFromDOM(Element element);

	/**
	 * Get the conditional action list.
	 */
	public ConditionalActionList getBindingList();

	/**
	 * Make this binding a pseudo copy of the given binding.
	 */
	public void pseudoCopyFrom(IRuleBinding binding);

	/**
	 * Return true if this binding does not currently contain any data.
	 */
	public boolean isEmpty();

	/**
	 * Return true if this binding currently contains valid data.
	 */
	public boolean isValid();

	/**
	 * Clear the data of this binding.
	 */
	public void reset();

	/**
	 * Reset the order groups used by this binding.
	 */
	public void resetOrderGroups();

	/**
	 * Answer true if this binding uses actions whose type is not one of the given types.
	 */
	public boolean hasOtherTypedActions(Vector types, Hashtable table);

	/**
	 * Answer true if this binding uses actions of the given type(s).
	 */
	public boolean hasTypedActions(Hashtable types);

	/**
	 * Remove all actions of the given type(s) from this binding.
	 */
	public void removeAllTypedActions(Hashtable types);

	/**
	 * Return the profiler names referenced by this binding.
	 */
	public String[] getReferencedProfilerNames();

	/**
	 * Return the action names referenced by this binding.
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
