package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * An action list that also holds profilers: referenced ones, by name in a profiler element, and
 * inline ones, as bindingProfiler elements.
 */
public class ConditionalActionList extends ActionList {

	protected Vector profilerRefs = new Vector();
	protected Vector profilers = new Vector();

	/**
	 * Create an empty list written under the given tag name.
	 */
	public ConditionalActionList(String tagName) {
		super(tagName);
	}

	/**
	 * Write the referenced profilers, the inline profilers and then the actions.
	 */
	public void generateContentsToDOM(Element parent) {
		generateNamedElements(parent, "profiler", profilerRefs);
		Enumeration en = profilers.elements();
		while (en.hasMoreElements()) {
			((IBindingProfiler) en.nextElement()).generateToDOMParent(parent);
		}
		super.generateContentsToDOM(parent);
	}

	/**
	 * Read the actions, the referenced profilers and the inline profilers.
	 */
	public void initializeFromDOM(Element element) {
		super.initializeFromDOM(element);
		profilerRefs = getNames(element, "profiler");
		profilers = new Vector();
		Enumeration en = getDOMChildElements(element, "bindingProfiler").elements();
		while (en.hasMoreElements()) {
			BindingProfiler profiler = new BindingProfiler();
			profiler.initializeFromDOM((Element) en.nextElement());
			profilers.addElement(profiler);
		}
	}

	/**
	 * Get the Vector of inline profilers.
	 */
	public Vector getIBindingProfilers() {
		return profilers;
	}

	/**
	 * Set the Vector of inline profilers.
	 */
	public void setProfilers(Vector profilers) {
		this.profilers = profilers;
	}

	/**
	 * Replace all profilers, referenced and inline, by the given profiler.
	 */
	public void resetProfilers(IBindingProfiler profiler) {
		profilerRefs = new Vector();
		profilers = new Vector();
		profilers.addElement(profiler);
	}

	/**
	 * Return true if the list holds no action, no referenced and no inline profiler.
	 */
	public boolean isEmpty() {
		return actionRefs.isEmpty() && profilerRefs.isEmpty() && profilers.isEmpty();
	}

	/**
	 * Return true if the list holds an action or a profiler.
	 */
	public boolean hasData() {
		return !isEmpty();
	}

	/**
	 * Return true if the list is not empty, no name is empty and every inline profiler is valid.
	 */
	public boolean isValid() {
		boolean result = !isEmpty() && allNamed(actionRefs) && allNamed(profilerRefs);
		Enumeration en = profilers.elements();
		while (result && en.hasMoreElements()) {
			result = ((IBindingProfiler) en.nextElement()).isValid();
		}
		return result;
	}

	/**
	 * Remove all actions and profilers.
	 */
	public void reset() {
		super.reset();
		profilerRefs = new Vector();
		profilers = new Vector();
	}

	/**
	 * Reset the order groups of the inline profilers.
	 */
	public void resetOrderGroups() {
		Enumeration en = profilers.elements();
		while (en.hasMoreElements()) {
			((IBindingProfiler) en.nextElement()).resetOrderGroups();
		}
	}

	/**
	 * Return the referenced profiler names, then those of the inline profilers.
	 */
	public String[] getReferencedProfilerNames() {
		Vector names = new Vector(profilerRefs);
		Enumeration en = profilers.elements();
		while (en.hasMoreElements()) {
			names.addAll(Arrays.asList(((IBindingProfiler) en.nextElement()).getReferencedProfilerNames()));
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/**
	 * Return the action names of this list, then those of the inline profilers.
	 */
	public String[] getReferencedActionNames() {
		Vector names = new Vector(actionRefs);
		Enumeration en = profilers.elements();
		while (en.hasMoreElements()) {
			names.addAll(Arrays.asList(((IBindingProfiler) en.nextElement()).getReferencedActionNames()));
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/**
	 * Remove every action and referenced profiler with the given name, here and in the inline
	 * profilers.
	 */
	public void deleteReference(String referencedItemName) {
		super.deleteReference(referencedItemName);
		deleteName(profilerRefs, referencedItemName);
		Enumeration en = profilers.elements();
		while (en.hasMoreElements()) {
			((IBindingProfiler) en.nextElement()).deleteReference(referencedItemName);
		}
	}

	/**
	 * Rename every action and referenced profiler with the given old name, here and in the inline
	 * profilers.
	 */
	public void renameReference(String oldResourceName, String newResourceName) {
		super.renameReference(oldResourceName, newResourceName);
		renameName(profilerRefs, oldResourceName, newResourceName);
		Enumeration en = profilers.elements();
		while (en.hasMoreElements()) {
			((IBindingProfiler) en.nextElement()).renameReference(oldResourceName, newResourceName);
		}
	}
}
