/*
 * Names a bean property (bean name, property name, type, Java type and context id) stored as
 * attributes of a DOM element. initializeFromDOM reads all five attributes, and
 * generateContentsToDOM writes back only the non-empty ones. hasData needs any one field to be
 * non-empty. isValid needs either a bean and property name, or a "date" type with a Java type.
 * reset empties every field, which hasData then treats as no data.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

public class Resource extends RuleArtifact implements IAttributeStatement {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String copyright = "Licensed Materials - Property of IBM\n\n5724-B88\n\n\u00a9 Copyright IBM Corp.  2001, 2002";
	protected String beanName;
	protected String propertyName;
	protected String propertyType;
	protected String propertyTypeJava;
	protected String pznContextId;

	public Resource() {
	}

	public String getDefaultTagName() {
		return "resource";
	}

	/**
	 * Sets attributes on parent itself rather than adding child elements. An empty field leaves
	 * any existing attribute of that name on parent untouched.
	 */
	public void generateContentsToDOM(Element parent) {
		// Generate attributes
		if (beanName != null && beanName.length() > 0) {
			parent.setAttribute("beanName", beanName);
		}
		if (propertyName != null && propertyName.length() > 0) {
			parent.setAttribute("propertyName", propertyName);
		}
		if (propertyType != null && propertyType.length() > 0) {
			parent.setAttribute("propertyType", propertyType);
		}
		if (propertyTypeJava != null && propertyTypeJava.length() > 0) {
			parent.setAttribute("propertyTypeJava", propertyTypeJava);
		}
		if (pznContextId != null && pznContextId.length() > 0) {
			parent.setAttribute("pznContextId", pznContextId);
		}
	}

	public void initializeFromDOM(Element parent) {
		// DOM getAttribute returns an empty string for a missing attribute, so after this call the
		// fields are empty rather than null.
		beanName = parent.getAttribute("beanName");
		propertyName = parent.getAttribute("propertyName");
		propertyType = parent.getAttribute("propertyType");
		propertyTypeJava = parent.getAttribute("propertyTypeJava");
		pznContextId = parent.getAttribute("pznContextId");
	}

	public String getBeanName() {
		return beanName;
	}
	public void setBeanName(String newValue) {
		beanName = newValue;
	}
	public String getPropertyName() {
		return propertyName;
	}
	public void setPropertyName(String newValue) {
		propertyName = newValue;
	}
	public String getPropertyTypeJava() {
		return propertyTypeJava;
	}
	public void setPropertyTypeJava(String newValue) {
		propertyTypeJava = newValue;
	}
	public String getPropertyType() {
		return propertyType;
	}
	public void setPropertyType(String newValue) {
		propertyType = newValue;
	}
	public String getPznContextId() {
		return pznContextId;
	}
	public void setPznContextId(String newValue) {
		pznContextId = newValue;
	}
	public boolean isCurrentInstance() {
		return false;
	}
	public boolean isBeanPropertyValid() {
		// Ignores the type fields and the context id; both names must be non-empty.
		return (beanName != null && !"".equals(beanName))
			&& (propertyName != null && !"".equals(propertyName));
	}

	public boolean hasData() {
		return ((beanName != null && !beanName.equals(""))
			|| (propertyName != null && !propertyName.equals(""))
			|| (propertyType != null && !propertyType.equals(""))
			|| (propertyTypeJava != null && !propertyTypeJava.equals(""))
			|| (pznContextId != null && !pznContextId.equals("")));
	}
	/**
	 * Either branch is enough: a resource with no bean or property name is still valid when its
	 * propertyType is exactly "date" and a Java type is set.
	 */
	public boolean isValid() {
		return (getBeanName() != null
			&& !"".equals(getBeanName())
			&& getPropertyName() != null
			&& !"".equals(getPropertyName()))
			|| (("date".equals(getPropertyType())
				&& getPropertyTypeJava() != null
				&& !"".equals(getPropertyTypeJava())));
	}
	
	/**
	 * Empties the fields rather than nulling them, so afterwards generateContentsToDOM writes no
	 * attributes and hasData returns false.
	 */
	public void reset() {
		this.setBeanName("");
		this.setPropertyName("");
		this.setPropertyTypeJava("");
	this.setPropertyType("");
		this.setPznContextId("");
	}
}
