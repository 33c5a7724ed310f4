package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

/**
 * The operation of a profiler statement, such as is or isNot.
 */
public class ProfilerOperation extends TextArtifact {

	/**
	 * Return the tag name of this artifact.
	 */
	public String getDefaultTagName() {
		return "profilerOperation";
	}
}
