package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

/**
 * The name of the profiler a profiler statement tests.
 */
public class ProfilerName extends TextArtifact {

	/**
	 * Return the tag name of this artifact.
	 */
	public String getDefaultTagName() {
		return "profilerName";
	}
}
