package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * A list of actions, each referenced by name in an action element.
 */
public class ActionList extends RuleArtifact {

	protected Vector actionRefs = new Vector();

	/**
	 * Create an empty list written under the given tag name.
	 */
	public ActionList(String tagName) {
		setTagName(tagName);
	}

	/**
	 * Return the tag name used when none has been set.
	 */
	public String getDefaultTagName() {
		return "actions";
	}

	/**
	 * Write an action element for each action name.
	 */
	public void generateContentsToDOM(Element parent) {
		generateNamedElements(parent, "action", actionRefs);
	}

	/**
	 * Read the action names from the action children, in document order.
	 */
	public void initializeFromDOM(Element element) {
		actionRefs = getNames(element, "action");
	}

	/**
	 * Get the Vector of action names.
	 */
	public Vector getActionRefs() {
		return actionRefs;
	}

	/**
	 * Set the Vector of action names.
	 */
	public void setActions(Vector actions) {
		actionRefs = actions;
	}

	/**
	 * Return true if there is at least one action and no action name is empty.
	 */
	public boolean isValid() {
		return !actionRefs.isEmpty() && allNamed(actionRefs);
	}

	/**
	 * Remove all actions.
	 */
	public void reset() {
		actionRefs = new Vector();
	}

	/**
	 * Answer true if an action name is a key of the given table (action name to type).
	 */
	public boolean hasTypedActions(Hashtable table) {
		Enumeration en = actionRefs.elements();
		while (en.hasMoreElements()) {
			if (table.containsKey(en.nextElement())) return true;
		}
		return false;
	}

	/**
	 * Answer true if an action has a type in the given table (action name to type) that is not
	 * one of the given types.
	 */
	public boolean hasOtherTypedActions(Vector types, Hashtable table) {
		Enumeration en = actionRefs.elements();
		while (en.hasMoreElements()) {
			Object type = table.get(en.nextElement());
			if (type != null && !types.contains(type)) return true;
		}
		return false;
	}

	/**
	 * Remove the actions whose names are keys of the given table (action name to type).
	 */
	public void removeAllTypedActions(Hashtable table) {
		actionRefs.removeAll(table.keySet());
	}

	/**
	 * Return the action names of this list.
	 */
	public String[] getReferencedActionNames() {
		return (String[]) actionRefs.toArray(new String[actionRefs.size()]);
	}

	/**
	 * Remove every action with the given name.
	 */
	public void deleteReference(String referencedItemName) {
		deleteName(actionRefs, referencedItemName);
	}

	/**
	 * Rename every action with the given old name.
	 */
	public void renameReference(String oldResourceName, String newResourceName) {
		renameName(actionRefs, oldResourceName, newResourceName);
	}

	protected Vector getNames(Element element, String tag) {
		Vector names = new Vector();
		Enumeration en = getDOMChildElements(element, tag).elements();
		while (en.hasMoreElements()) {
			names.addElement(((Element) en.nextElement()).getAttribute("name"));
		}
		return names;
	}

	protected void generateNamedElements(Element parent, String tag, Vector names) {
		Enumeration en = names.elements();
		while (en.hasMoreElements()) {
			Element child = parent.getOwnerDocument().createElement(tag);
			child.setAttribute("name", (String) en.nextElement());
			parent.appendChild(child);
		}
	}

	protected boolean allNamed(Vector names) {
		Enumeration en = names.elements();
		while (en.hasMoreElements()) {
			String name = (String) en.nextElement();
			if (name == null || name.length() == 0) return false;
		}
		return true;
	}

	protected void deleteName(Vector names, String name) {
		while (names.removeElement(name)) {
		}
	}

	protected void renameName(Vector names, String oldName, String newName) {
		for (int i = 0; i < names.size(); i++) {
			if (names.elementAt(i).equals(oldName)) names.setElementAt(newName, i);
		}
	}
}
