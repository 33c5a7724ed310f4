package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

/**
 * One profile name of a profiler statement.
 */
public class ProfileName extends TextArtifact {

	/**
	 * Return the tag name of this artifact.
	 */
	public String getDefaultTagName() {
		return "profileName";
	}
}
