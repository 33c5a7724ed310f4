package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

/**
 * A rule artifact whose content is one text value, such as a profiler name or an operation.
 */
public abstract class TextArtifact extends RuleArtifact {

	protected String text;

	/**
	 * Write the text value, if any, into the given element.
	 */
	public void generateContentsToDOM(Element parent) {
		if (text != null) {
			addDOMText(parent, text);
		}
	}

	/**
	 * Read the text value from the given element.
	 */
	public void initializeFromDOM(Element element) {
		text = getDOMText(element);
	}

	/**
	 * Return true if the text value is not empty.
	 */
	public boolean hasData() {
		return text != null && text.length() > 0;
	}

	/**
	 * Return true if the text value is not empty.
	 */
	public boolean isValid() {
		return hasData();
	}
}
