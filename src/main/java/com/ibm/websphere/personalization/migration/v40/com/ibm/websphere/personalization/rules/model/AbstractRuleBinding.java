package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * This class represents the data model for an abstract rule binding.
 * It extends RuleArtifact and implements IRuleBinding.
 */
public abstract class AbstractRuleBinding extends RuleArtifact implements IRuleBinding {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
	private static final String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n" + //$NON-NLS-1$
												"© Copyright Acme Ltd.  2001, 2002"; //$NON-NLS-1$

	protected ConditionalActionList bindingList;

	/**
	 * Generate the child nodes of the rule binding's XML/DOM info.
	 */
	public void generateContentsToDOM(Element parent) {
		// No element is generated when there is no binding list.
		if (bindingList != null) {
			bindingList.generateToDOMParent(parent);
		}
	}
	
	/**
	 * Get the Vector of actions in this binding's list.
	 * Returns null if there is no binding list.
	 */
	public Vector getActions() {
		// Null here means there is no binding list, which differs from a list that has no actions.
		ConditionalActionList list = getBindingList();
		if (list != null) return list.getActionRefs();
		return null;
	}

	/**
	 * Get the conditional action list.
	 */
	public ConditionalActionList getBindingList() {
		return bindingList;
	}

	/**
	 * Get the Vector of profilers in this binding's list.
	 * Returns null if there is no binding list.
	 */
	public Vector getProfilers() {
		ConditionalActionList list = getBindingList();
		if (list != null) return list.getIBindingProfilers();
		return null;
	}

	/**
	 * This method answers true if there are any actions that this binding
	 * uses that are not of the supplied type.
	 */
	public boolean hasOtherTypedActions(Vector types, Hashtable table) {
		ConditionalActionList list = getBindingList();
		// A binding without a list answers false.
		return list != null && list.hasOtherTypedActions(types,table);
	}

	/**
	 * This method answers true if there are any actions of the given type(s) that are used
	 * by this binding.
	 */
	public boolean hasTypedActions(Hashtable types) {
		ConditionalActionList list = getBindingList();
		return list != null && list.hasTypedActions(types);
	}

	/**
	 * Initialize the rule binding data from the given XML/DOM info.
	 */
	public void initializeFromDOM(Element element) {
		// If the actions element is missing, the binding list becomes null, so the binding then
		// counts as empty and not valid.
		Element child = getDOMChildElement(element, "actions");
		if (child != null) {
			ConditionalActionList list = new ConditionalActionList("actions");
			list.initializeFromDOM(child);
			// setBindingList also sets the tag name to actions on the list.
			setBindingList(list);
		}
		else {
			setBindingList(null);
		}
	}

	/**
	 * Return true if this object does not currently contain any data.
	 */
	public boolean isEmpty() {
		ConditionalActionList list = getBindingList();
		// A missing list counts as empty. isValid treats the same case as not valid, so one
		// binding can be both empty and invalid.
		return list == null || list.isEmpty();
	}

	/**
	 * Return true if this object currently contains valid data.
	 */
	public boolean isValid() {
		ConditionalActionList list = getBindingList();
		return list != null && list.isValid();
	}

	/**
	 * Make this binding a pseudo copy of the given binding by sharing its binding list.
	 */
	public void pseudoCopyFrom(IRuleBinding binding) {
		// The list object is shared, not copied, so changes made through either binding show in
		// both. setBindingList also sets its tag name to actions.
		setBindingList(binding.getBindingList());
	}

	/**
	 * This method removes all actions of the given types that this binding uses.
	 */
	public void removeAllTypedActions(Hashtable types) {
		ConditionalActionList list = getBindingList();
		if (list != null) {
			list.removeAllTypedActions(types);
		}
	}

	/**
	 * Implement RuleArtifact.reset.
	 */
	public void reset() {
		// The list is reset in place and the reference is kept, so a binding that shares this list
		// through pseudoCopyFrom sees the reset too.
		ConditionalActionList list = getBindingList();
		if (list != null) {
			list.reset();
		}
	}

	/**
	 * Reset the order groups used by this binding's list.
	 */
	public void resetOrderGroups() {
		ConditionalActionList list = getBindingList();
		if (list != null) {
			list.resetOrderGroups();
		}
	}

	/**
	 * Set the Vector of actions for this binding.
	 * Does nothing if there is no binding list.
	 */
	public void setActions(Vector actions) {
		ConditionalActionList list = getBindingList();
		if (list != null) {
			list.setActions(actions);
		}
	}

	/**
	 * Set the conditional action list.
	 */
	public void setBindingList(ConditionalActionList list) {
		bindingList = list;
		// This forces the tag name, so the list is always written as actions whatever name it had.
		// A null list is stored without a tag change.
		if (bindingList != null) bindingList.setTagName("actions");
	}

	/**
	 * Set the Vector of profilers for this binding.
	 * Does nothing if there is no binding list.
	 */
	public void setProfilers(Vector profilers) {
		ConditionalActionList list = getBindingList();
		if (list != null) {
			list.setProfilers(profilers);
		}
	}

	/**
	 * Answer whether this object represents an inline (vs. referenced) rule.
	 */
	public boolean isInline() {
		return false;
	}

	/**
	 * Return a String[] of all of the profiler names referenced by this binding.
	 * This may contain duplicates.
	 */
	public String[] getReferencedProfilerNames() {
		ConditionalActionList list = getBindingList();
		if (list != null) {
			return list.getReferencedProfilerNames();
		}
		else {
			// This returns an empty array rather than null when there is no list.
			return new String[0];
		}
	}

	/**
	 * Return a String[] of all of the action names referenced by this binding.
	 * This may contain duplicates.
	 */
	public String[] getReferencedActionNames() {
		ConditionalActionList list = getBindingList();
		if (list != null) {
			return list.getReferencedActionNames();
		}
		else {
			return new String[0];
		}
	}

	/**
	 * Remove all references in this artifact to the resource with the given name.
	 */
	public void deleteReference(String referencedItemName) {
		ConditionalActionList list = getBindingList();
		if (list != null) {
			list.deleteReference(referencedItemName);
		}
	}

	/**
	 * Rename all references in this artifact of the resource with the given name.
	 */
	public void renameReference(String oldResourceName, String newResourceName) {
		ConditionalActionList list = getBindingList();
		if (list != null) {
			list.renameReference(oldResourceName, newResourceName);
		}
	}
}
