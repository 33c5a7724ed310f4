package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * The operands of an update action condition: its value children.
 */
public class Operands extends RuleArtifact {

	protected Vector operands = new Vector();

	/**
	 * Return the tag name of this artifact.
	 */
	public String getDefaultTagName() {
		return "operands";
	}

	/**
	 * Write each operand as a value element.
	 */
	public void generateContentsToDOM(Element parent) {
		Enumeration en = operands.elements();
		while (en.hasMoreElements()) {
			((StatementValue) en.nextElement()).generateToDOMParent(parent);
		}
	}

	/**
	 * Read an operand from each value child, in document order.
	 */
	public void initializeFromDOM(Element element) {
		operands = new Vector();
		Enumeration en = getDOMChildElements(element, "value").elements();
		while (en.hasMoreElements()) {
			StatementValue value = new StatementValue();
			value.initializeFromDOM((Element) en.nextElement());
			operands.addElement(value);
		}
	}

	/**
	 * Get the Vector of operands (StatementValues).
	 */
	public Vector getOperands() {
		return operands;
	}

	/**
	 * Return the Java type of the first operand, or null when there is none.
	 */
	public String getPropertyTypeJava() {
		return operands.isEmpty() ? null : ((StatementValue) operands.firstElement()).getPropertyTypeJava();
	}

	/**
	 * Return true if any operand holds data.
	 */
	public boolean hasData() {
		Enumeration en = operands.elements();
		while (en.hasMoreElements()) {
			if (((StatementValue) en.nextElement()).hasData()) return true;
		}
		return false;
	}

	/**
	 * Return true if there is at least one operand and every operand is valid.
	 */
	public boolean isValid() {
		boolean result = !operands.isEmpty();
		Enumeration en = operands.elements();
		while (result && en.hasMoreElements()) {
			result = ((StatementValue) en.nextElement()).isValid();
		}
		return result;
	}
}
