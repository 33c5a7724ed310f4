package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Arrays;
import java.util.List;

/**
 * The operation of an update action condition: set, append, prepend, remove or removeAll.
 */
public class UpdateOperation extends TextArtifact {

	private static final List OPERATIONS = Arrays.asList(new String[] { "set", "append", "prepend", "remove", "removeAll" });

	/**
	 * Return the default operation, set.
	 */
	public static String getDefaultOperation() {
		return "set";
	}

	/**
	 * Return the tag name of this artifact.
	 */
	public String getDefaultTagName() {
		return "updateOperation";
	}

	/**
	 * Return the name of the operation.
	 */
	public String getOperation() {
		return text;
	}

	/**
	 * Set the name of the operation.
	 */
	public void setOperation(String operation) {
		text = operation;
	}

	/**
	 * Return true if the operation is a known one.
	 */
	public boolean isValid() {
		return OPERATIONS.contains(text);
	}
}
