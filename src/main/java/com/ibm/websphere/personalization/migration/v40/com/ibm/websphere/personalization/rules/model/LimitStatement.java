package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

/**
 * The largest number of results a binding profiler returns.
 */
public class LimitStatement extends TextArtifact {

	/**
	 * Return the tag name of this artifact.
	 */
	public String getDefaultTagName() {
		return "limitStatement";
	}

	/**
	 * Return true if the limit is a positive whole number.
	 */
	public boolean isValid() {
		try {
			return Integer.parseInt(text) > 0;
		}
		catch (NumberFormatException e) {
			return false;
		}
	}
}
