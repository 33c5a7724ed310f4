package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of every rule model class. An artifact reads itself from a DOM element and writes itself
 * back as an element of its tag name.
 */
public abstract class RuleArtifact {

	/** The 3.5.2 form of a timestamp value. */
	public static final String TIMESTAMP_PATTERN_352 = "yyyy-MM-dd HH:mm:ss";
	/** The form of a timestamp value before 3.5.2. */
	public static final String TIMESTAMP_PATTERN_PRE352 = "yyyyMMddHHmm";
	/** The 3.5.2 form of a date value. */
	public static final String DATE_PATTERN_352 = "yyyy-MM-dd";
	/** The form of a date value before 3.5.2. */
	public static final String DATE_PATTERN_PRE352 = "yyyyMMdd";
	/** The 3.5.2 form of a time value. */
	public static final String TIME_PATTERN_352 = "HH:mm:ss";
	/** The form of a time value before 3.5.2. */
	public static final String TIME_PATTERN_PRE352 = "HHmm";
	/** The form of a month value. */
	public static final String MONTH_PATTERN = "MM";
	/** The form of a day value. */
	public static final String DAY_PATTERN = "dd";
	/** The form of a year value. */
	public static final String YEAR_PATTERN = "yyyy";
	/** The form of a weekday value. */
	public static final String WEEKDAY_PATTERN = "EEE";

	protected String tagName;

	/**
	 * Return the tag name this artifact is written under when none has been set.
	 */
	public abstract String getDefaultTagName();

	/**
	 * Generate the attributes and child nodes of the given element.
	 */
	public abstract void generateContentsToDOM(Element parent);

	/**
	 * Initialize this object from the given XML/DOM Element.
	 */
	public abstract void initializeFromDOM(Element element);

	/**
	 * Return true if this object currently contains valid data.
	 */
	public abstract boolean isValid();

	/**
	 * Clear the data of this object. Does nothing by default.
	 */
	public void reset() {
	}

	/**
	 * Return the tag name set by setTagName, or the default tag name.
	 */
	public String getTagName() {
		return tagName != null ? tagName : getDefaultTagName();
	}

	/**
	 * Set the tag name this artifact is written under.
	 */
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	/**
	 * Append an element of this artifact's tag name to the given parent (an element or a
	 * document) and fill it by generateContentsToDOM.
	 */
	public void generateToDOMParent(Node parent) {
		Document document = parent.getNodeType() == Node.DOCUMENT_NODE ? (Document) parent : parent.getOwnerDocument();
		Element element = document.createElement(getTagName());
		parent.appendChild(element);
		generateContentsToDOM(element);
	}

	/**
	 * Return the first child element of the given element with the given tag, or null.
	 */
	public Element getDOMChildElement(Element parent, String tag) {
		Vector children = getDOMChildElements(parent, tag);
		return children.isEmpty() ? null : (Element) children.firstElement();
	}

	/**
	 * Return the child elements of the given element with the given tag, in document order.
	 */
	public Vector getDOMChildElements(Element parent, String tag) {
		Vector tags = new Vector();
		tags.addElement(tag);
		return getDOMChildElements(parent, tags);
	}

	/**
	 * Return the child elements of the given element whose tag is one of the given tags, in
	 * document order.
	 */
	public Vector getDOMChildElements(Element parent, Vector tags) {
		Vector result = new Vector();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && tags.contains(((Element) child).getTagName())) {
				result.addElement(child);
			}
		}
		return result;
	}

	/**
	 * Return the text held by the given element, or null when it holds no text.
	 */
	public String getDOMText(Element element) {
		String text = null;
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				text = (text == null ? "" : text) + child.getNodeValue();
			}
		}
		return text;
	}

	/**
	 * Append the given text to the given element.
	 */
	public void addDOMText(Element element, String text) {
		element.appendChild(element.getOwnerDocument().createTextNode(text));
	}
}
