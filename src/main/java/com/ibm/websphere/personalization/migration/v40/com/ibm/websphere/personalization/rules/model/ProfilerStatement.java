/*
 * Holds one profiler condition of a rule: a profiler name, a profiler operation and a list of
 * profile names, kept in step with a DOM element. initializeFromDOM replaces all three fields with
 * fresh objects filled from the element's children. generateContentsToDOM writes them back in the
 * order name, operation, profiles, but only when isValid holds. hasData needs any one part;
 * isValid needs all three.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ProfilerStatement extends RuleArtifact implements IConditionStatement {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String copyright = "Licensed Materials - Property of IBM\n\n5724-B88\n\n\u00a9 Copyright IBM Corp.  2001, 2002";
	
  protected ProfilerName profilerName;
	protected ProfilerOperation profilerOperation;
	protected Vector profileNames;

	public ProfilerStatement() {
	}

	public String getDefaultTagName() {
		return "profilerStatement";
	}
	public String getContentName() {
		return null;
	}
	public boolean hasMoreThanOneConditionStatement(){
		return false;
	}

	public boolean isConditionGroup() {
		return false;
	}

	/**
	 * Adds no children to parent unless every part is present, so an incomplete statement is never
	 * written partly.
	 */
	public void generateContentsToDOM(Element parent) {
		if (isValid()) {
			getProfilerName().generateToDOMParent(parent);
			getProfilerOperation().generateToDOMParent(parent);
			for (int i = 0; i < profileNames.size(); i++) {
				((ProfileName) profileNames.get(i)).generateToDOMParent(parent);
			}
		}
	}

	/**
	 * Non-element nodes and children with other tag names are skipped. A repeated profilerName or
	 * profilerOperation tag is passed to the same object again. Each profileName tag adds a new
	 * entry, in document order.
	 */
	public void initializeFromDOM(Element parent) {
		profilerName = new ProfilerName();
		profilerOperation = new ProfilerOperation();
		profileNames = new Vector();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element child = (Element) node;
			if (child.getTagName().equals("profilerName")) {
				profilerName.initializeFromDOM(child);
			} else if (child.getTagName().equals("profilerOperation")) {
				profilerOperation.initializeFromDOM(child);
			} else if (child.getTagName().equals("profileName")) {
				ProfileName profileName = new ProfileName();
				profileName.initializeFromDOM(child);
				profileNames.add(profileName);
			}
		}
	}

	public Vector getProfileNames() {
	  return this.profileNames;
  }
	/**
	 * Keeps the caller's Vector itself, so later changes the caller makes to it are seen here.
	 */
	public void setProfileName(Vector profileNames) {
	  this.profileNames = profileNames;
  }
	
	public ProfilerName getProfilerName() {
	  return profilerName;
  }
	public void setProfilerName(ProfilerName profilerName) {
	  this.profilerName = profilerName;
  }

	public ProfilerOperation getProfilerOperation() {
		return profilerOperation;
	}
	public void setProfilerOperation(ProfilerOperation profilerOperation) {
		this.profilerOperation = profilerOperation;
	}

	/**
	 * Any single part counts: an empty name and operation with one profile name gives true here,
	 * while isValid gives false.
	 */
	public boolean hasData() {
		return ((profilerName != null && profilerName.hasData()) ||
						(profilerOperation != null && profilerOperation.hasData()) ||
						(profileNames != null && !profileNames.isEmpty()));
	}

	public boolean isValid() {
		return (profilerName != null && profilerName.hasData() && 
						profilerOperation != null && profilerOperation.hasData()) &&
						(profileNames != null && !profileNames.isEmpty());
	}
}
