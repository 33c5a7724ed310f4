package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Hashtable;

/**
 * The operation of a quantifiable condition, and the number of right operands it takes.
 */
public class QuantifiableOperation extends TextArtifact {

	private static final Hashtable OPERANDS = new Hashtable();

	static {
		OPERANDS.put("between", Integer.valueOf(2));
		String[] single = { "equals", "notEquals", "lessThan", "lessThanOrEqual", "greaterThan",
			"greaterThanOrEqual", "includes", "includesAny", "includedIn" };
		for (int i = 0; i < single.length; i++) {
			OPERANDS.put(single[i], Integer.valueOf(1));
		}
	}

	/**
	 * Return the default operation for the given Java type: includes for an array type,
	 * equals otherwise.
	 */
	public static QuantifiableOperation getDefaultOperation(String type) {
		QuantifiableOperation operation = new QuantifiableOperation();
		boolean array = type != null && type.startsWith("[L") && type.endsWith(";");
		operation.text = array ? "includes" : "equals";
		return operation;
	}

	/**
	 * Return the tag name of this artifact.
	 */
	public String getDefaultTagName() {
		return "operation";
	}

	/**
	 * Return the name of the operation.
	 */
	public String getOperation() {
		return text;
	}

	/**
	 * Return the number of right operands the operation takes, 0 for an unknown operation.
	 */
	public int getNumberOfRightOperands() {
		return isValid() ? ((Integer) OPERANDS.get(text)).intValue() : 0;
	}

	/**
	 * Return true if the operation is a known one.
	 */
	public boolean isValid() {
		return text != null && OPERANDS.containsKey(text);
	}
}
