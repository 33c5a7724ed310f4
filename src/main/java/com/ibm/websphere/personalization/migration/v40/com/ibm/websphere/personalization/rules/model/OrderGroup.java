package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * The order of a binding profiler's results: the resources to sort by and a direction.
 */
public class OrderGroup extends RuleArtifact {

	protected Vector resources = new Vector();
	protected String direction;

	/**
	 * Return the tag name of this artifact.
	 */
	public String getDefaultTagName() {
		return "orderStatements";
	}

	/**
	 * Write the direction and a resource element for each resource.
	 */
	public void generateContentsToDOM(Element parent) {
		if (direction != null && direction.length() > 0) {
			parent.setAttribute("direction", direction);
		}
		Enumeration en = resources.elements();
		while (en.hasMoreElements()) {
			((Resource) en.nextElement()).generateToDOMParent(parent);
		}
	}

	/**
	 * Read the direction and the resource children, in document order.
	 */
	public void initializeFromDOM(Element element) {
		direction = element.getAttribute("direction");
		resources = new Vector();
		Enumeration en = getDOMChildElements(element, "resource").elements();
		while (en.hasMoreElements()) {
			Resource resource = new Resource();
			resource.initializeFromDOM((Element) en.nextElement());
			resources.addElement(resource);
		}
	}

	/**
	 * Return true if there is at least one resource and every resource is valid.
	 */
	public boolean isValid() {
		boolean result = !resources.isEmpty();
		Enumeration en = resources.elements();
		while (result && en.hasMoreElements()) {
			result = ((Resource) en.nextElement()).isValid();
		}
		return result;
	}

	/**
	 * Remove the resources and the direction.
	 */
	public void reset() {
		resources = new Vector();
		direction = null;
	}
}
