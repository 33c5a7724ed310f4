package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Element;

/**
 * Holds one rule value: either a reference to a bean property (bean name and property name both
 * set) or a literal. A literal is kept as text in valueString, or as a Date in valueDate when
 * propertyType is "date".
 */
public class StatementValue extends RuleArtifact implements IAttributeStatement {

	/**
	 * This class represents <b>value</b> in a rule XML document.
	 */
	
	private final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Ltd. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private final static String copyright = 
		"Licensed Materials - Property of Examplesoft\n\n" +
		"5724-B88\n\n" +
		"\u00a9 Copyright Examplesoft Ltd.  2001, 2002";
	
	protected Date valueDate;
	protected String beanName;
	protected String propertyName;
	protected String propertyType;
	protected String propertyTypeJava;
	protected String pznContextId;
	protected String resourceCollection;
	protected String valueString;
	protected boolean localizedBooleanString;

	/**
	 * hasData()
	 * @param None
	 * @return boolean
	 */
	public boolean hasData() {
		// Only the string fields count here; valueDate and localizedBooleanString are ignored.
		// reset() sets propertyType to "fixed", so hasData() is true even right after a reset.
		return (beanName != null && !beanName.equals("")) ||
			   (propertyName != null && !propertyName.equals("")) ||
			   (propertyType != null && !propertyType.equals("")) ||
			   (propertyTypeJava != null && !propertyTypeJava.equals("")) ||
			   (pznContextId != null && !pznContextId.equals("")) ||
			   (resourceCollection != null && !resourceCollection.equals("")) ||
			   (valueString != null && !valueString.equals(""));
	}
	/**
	 * generateContentsToDOM()
	 * @param Element content generated in rule XML document
	 * @return void
	 * Method performs the actual work of generating the XML rule artifact during the migration process.
	 * Without a valid bean property the value is written as text, otherwise as bean attributes.
	 */
	public void generateContentsToDOM(Element element) {

		// Without both a bean name and a property name, the element gets the literal as text.
		// Otherwise it gets only the bean attributes and no text.
		if (!isBeanPropertyValid()) {
			Object obj = null;
			String strval = null;

			// A java.sql or java.util date type enters this branch even when propertyType is not
			// "date". initializeFromDOM parses a date back only when propertyType is "date" and the
			// text fits its pattern; otherwise it keeps the text, which is written as it is.
			if ("date".equals(propertyType) || "java.sql.Timestamp".equals(propertyTypeJava) ||
					"java.sql.Time".equals(propertyTypeJava) || "java.sql.Date".equals(propertyTypeJava) ||
					"java.util.Date".equals(propertyTypeJava)) {
				SimpleDateFormat sdf = new SimpleDateFormat();
				String format = null;
	
				if (valueString != null && !valueString.equals("")) {
					strval = valueString;
				}
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Timestamp") || propertyTypeJava.equals("java.sql.Timestamp")) {
					format = TIMESTAMP_PATTERN_352;
					sdf.applyPattern(format);
					strval = sdf.format(getValueDate());
				}
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Date") ||
						propertyTypeJava.equals("java.sql.Date") ||
						propertyTypeJava.equals("java.util.Date")) {
					format = DATE_PATTERN_352;
					sdf.applyPattern(format);
					strval = sdf.format(getValueDate());
				}
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Time") ||
						propertyTypeJava.equals("java.sql.Time")) {
					format = TIME_PATTERN_352;
					sdf.applyPattern(format);
					strval = sdf.format(getValueDate());
				}
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Month")) {
					format = MONTH_PATTERN;
					sdf.applyPattern(format);
					strval = sdf.format(getValueDate());
				}
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Day")) {
					format = DAY_PATTERN;
					sdf.applyPattern(format);
					strval = sdf.format(getValueDate());
				}
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Year")) {
					format = YEAR_PATTERN;
					sdf.applyPattern(format);
					strval = sdf.format(getValueDate());
				}
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Weekday")) {
					format = WEEKDAY_PATTERN;
					sdf.applyPattern(format);
					String datestr = null;
					int i;
					// getShortWeekdays() is indexed by Calendar day constants and its element 0 is
					// empty. The written index therefore runs from 1 (Sunday) to 7 (Saturday). If
					// no name matches, i ends at weekdays.length.
					String[] weekdays = sdf.getDateFormatSymbols().getShortWeekdays();
					datestr = sdf.format(getValueDate());
					for(i = 0; i < weekdays.length; i++) {
						if(datestr.equals(weekdays[i]))
							break;
					}
					strval = Integer.toString(i);
				}
				else {
					// An unrecognised Java type under a date property falls back to the raw string
					// value.
					strval = valueString;
				}
				// write the date type information as attributes
				if (getPropertyType() != null)
					element.setAttribute("propertyType", getPropertyType());
				if (getPropertyTypeJava() != null)
					element.setAttribute("propertyTypeJava", getPropertyTypeJava());
			}
			else {
				strval = getValueString();
			}
			if (strval != null) {
				addDOMText(element, strval);	
			}
		}
		else {		
			// The bean branch writes no text, so valueString and valueDate are not written.
			String attr = getBeanName();
			if (attr != null) 
				element.setAttribute("beanName", attr);
			
			attr = getPropertyName();
			if (attr != null) 
				element.setAttribute("propertyName", attr);
			
			attr = getPropertyType();
			if (attr != null) 
				element.setAttribute("propertyType", attr);
			
			attr = getPropertyTypeJava();
			if (attr != null) 
				element.setAttribute("propertyTypeJava", attr);
			
			attr = getPznContextId();
			if (attr != null) 
				element.setAttribute("pznContextId", attr);
			
			attr = getResourceCollection();
			if (attr != null) 
				element.setAttribute("resourceCollection", attr);
		}
	}
	
	/**
	 * getDefaultTagName()
	 * @param none
	 * @return String
	 */
	public String getDefaultTagName() {
		return "value";
	}
	
	/**
	 * getValue()
	 * Returns java.lang.Object
	 */
	
	public Object getValue() {
		// Only "date" values are returned as a Date; every other type returns the string, which
		// may be null.
		if ("date".equals(getPropertyType())) {
			return getValueDate();
		}
		else
			return getValueString();
	}
	
	/**
	 * initializeFromDOM()
	 * @param org.w3c.dom.Element elem
	 * @return void
	 */
	public void initializeFromDOM(Element element) {
		// Merges adjacent text nodes before the element's text is read.
		element.normalize();
		
		// DOM getAttribute returns an empty string for a missing attribute, so these fields are
		// non-null afterwards. propertyType can therefore be compared directly below.
		setBeanName(element.getAttribute("beanName"));
		setPropertyName(element.getAttribute("propertyName"));
		setPropertyType(element.getAttribute("propertyType"));
		setPropertyTypeJava(element.getAttribute("propertyTypeJava"));
		setPznContextId(element.getAttribute("pznContextId"));
		setResourceCollection(element.getAttribute("resourceCollection"));

		String strval =  getDOMText(element);
		if (strval != null) {
			if (propertyType.equals("date")) {
				if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Timestamp") || propertyTypeJava.equals("java.sql.Timestamp")) {
					SimpleDateFormat sdf = new SimpleDateFormat();
					// The text length selects the pattern. 16 characters matches "yyyy-MM-dd
					// HH:mm". For any other length the formatter keeps its default locale pattern.
					if (strval.length() == 19) {
						sdf.applyPattern(TIMESTAMP_PATTERN_352);
					}
					else if (strval.length() == 16) {
						sdf.applyPattern("yyyy-MM-dd HH:mm");
					}
					else if (strval.length() == 12) {
						sdf.applyPattern(TIMESTAMP_PATTERN_PRE352);
					}
					try
					{
						valueDate = sdf.parse(strval);
					}
					catch(ParseException pe)
					{
						// If the text does not parse, it is kept verbatim in valueString, which is
						// written back in place of valueDate. The same fallback applies in every
						// branch below.
						valueString = strval;
					}
				}
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Date") ||
						propertyTypeJava.equals("java.sql.Date") ||
						propertyTypeJava.equals("java.util.Date")) {
					SimpleDateFormat sdf = new SimpleDateFormat();
					if (strval.length() == 10) {
						sdf.applyPattern(DATE_PATTERN_352);
					}
					else if (strval.length() == 8) {
						sdf.applyPattern(DATE_PATTERN_PRE352);
					}
					try
					{
						valueDate = sdf.parse(strval);
					}
					catch(ParseException pe)
					{
						valueString = strval;
					}
				}
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Time") ||
						propertyTypeJava.equals("java.sql.Time")) {
					SimpleDateFormat sdf = new SimpleDateFormat();
					if (strval.length() == 8) {
						sdf.applyPattern(TIME_PATTERN_352);
					}
					else if (strval.length() == 4) {
						sdf.applyPattern(TIME_PATTERN_PRE352);
					}
					try
					{
						valueDate = sdf.parse(strval);
					}
					catch(ParseException pe)
					{
						valueString = strval;
					}
				}
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Month")) {
					SimpleDateFormat sdf = new SimpleDateFormat();
					if (strval.length() == 2) {
						sdf.applyPattern(MONTH_PATTERN);
					}
					try
					{
						valueDate = sdf.parse(strval);
					}
					catch(ParseException pe)
					{
						valueString = strval;
					}
				}
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Day")) {
					SimpleDateFormat sdf = new SimpleDateFormat();
					if (strval.length() == 2) {
						sdf.applyPattern(DAY_PATTERN);
					}
					try
					{
						valueDate = sdf.parse(strval);
					}
					catch(ParseException pe)
					{
						valueString = strval;
					}
				}
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Year")) {
					SimpleDateFormat sdf = new SimpleDateFormat();
					if (strval.length() == 4) {
						sdf.applyPattern(YEAR_PATTERN);
					}
					try
					{
						valueDate = sdf.parse(strval);
					}
					catch(ParseException pe)
					{
						valueString = strval;
					}
				}
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Weekday")) {
					SimpleDateFormat sdf = new SimpleDateFormat();
					// A single character is read as a weekday index. It is mapped to the short
					// name from the same default-locale symbols used when writing, then parsed
					// with "EEE".
					if (strval.length() == 1) {
						// the weekday is stored as its index into the short weekday names
						DateFormatSymbols df = sdf.getDateFormatSymbols();
						strval = df.getShortWeekdays()[Integer.parseInt(strval)];
						sdf.applyPattern(WEEKDAY_PATTERN);
					}
					try
					{
						valueDate = sdf.parse(strval);
					}
					catch(ParseException pe)
					{
						valueString = strval;
					}
				}
				else {
					SimpleDateFormat sdf = new SimpleDateFormat();
					try
					{
						valueDate = sdf.parse(strval);
					}
					catch(ParseException pe)
					{
						valueString = strval;
					}
				}
			}
			else {
				valueString =  strval;
			}
		}
	}
	
	/**
	 * isBeanPropertyValid()
	 * @param none
	 * @return boolean
	 */
	public boolean isBeanPropertyValid() {
		// Both names must be non-empty; a bean name alone is treated as a literal value.
		return (getBeanName() != null && !"".equals(getBeanName())) && (getPropertyName() != null && !"".equals(getPropertyName()));
	}

	/**
	 * isCurrentInstance()
	 * @param none
	 * @return boolean
	 */
	public boolean isCurrentInstance() {
		return true;	
	}
	
	/**
	 * isValid()
	 * @param none
	 * @return boolean
	 */
	public boolean isValid() {
		// A value is valid as a bean reference, as non-empty text, or as a date with a known Java
		// type.
		if ((getBeanName() != null && !"".equals(getBeanName())) && (getPropertyName() != null && !"".equals(getPropertyName()))) {
			return true;
		}
		else if (getValueString() != null && !"".equals(getValueString())) {
			return true;
		}
		else if ("date".equals(getPropertyType()) && (getPropertyTypeJava() != null && !"".equals(getPropertyTypeJava()))) {
			return true;
		}
		
		return false; 
	}
	
	/**
	 * reset()
	 * @param none
	 * @return void
	 */
	public void reset() {
		// clear all fields back to their defaults
		setBeanName("");
		setPropertyName("");
		setPropertyType("fixed");
		setPropertyTypeJava("");
		setValueString("");
		setPznContextId("");
		setResourceCollection("");
		// valueDate is never null after reset; it holds the current time.
		setValueDate(Calendar.getInstance().getTime());
		localizedBooleanString = false;
	}
	
	/**
	 * setValue()
	 * @param java.lang.Object
	 * @return void
	 */
	public void setValue(Object arrayValue) {
		// arrayValue must not be null; the final branch calls toString() on it. Booleans are
		// stored as "true"/"false" and marked with the localized-boolean flag.
		if(arrayValue instanceof Date) {
			setValueDate((Date)arrayValue);
			setLocalizedBooleanString(false);
		} else if (arrayValue instanceof Boolean){
			if (arrayValue.equals(Boolean.TRUE)) {
				setValueString("true");
			} else {
				setValueString("false");
			}
			setLocalizedBooleanString(true);
		}else {
			setValueString(arrayValue.toString());
			setLocalizedBooleanString(false);
		}
	}
	
	/**
	 * StatementValue accessors
	 */

	/**
	 * setBeanName()
	 * @param beanName
	 * @return void
	 */
	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	/*
	 * The current instance is always true; setting it has no effect.
	 */
	public void setCurrentInstance(boolean currentInstance)
	{
		return;
	}
	public String getCurrentInstance()
	{
		return "true";
	}

	/**
	 * getLocalizedBooleanString()
	 * @param none
	 * @return boolean
	 */
	public boolean getLocalizedBooleanString() {
		return localizedBooleanString;
	}

	/**
	 * setPropertyName()
	 * @param propertyName
	 * @return void
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * setPropertyType()
	 * @param propertyType
	 * @return void
	 */
	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}

	/**
	 * setPropertyTypeJava()
	 * @param propertyTypeJava
	 * @return void
	 */
	public void setPropertyTypeJava(String propertyTypeJava) {
		this.propertyTypeJava = propertyTypeJava;
	}
	
	/**
	 * setPznContextId()
	 * @param pznContextId
	 * @return void
	 */
	public void setPznContextId(String pznContextId) {
		this.pznContextId = pznContextId;
	}

	/**
	 * setResourceCollection()
	 * @param resourceCollection
	 * @return void
	 */
	public void setResourceCollection(String resourceCollection) {
		this.resourceCollection = resourceCollection;
	}

	/**
	 * getBeanName()
	 * @param none
	 * @return String
	 */
	public String getBeanName() {
		return beanName;
	}

	/**
	 * getPropertyName()
	 * @param none
	 * @return String
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * getPropertyType()
	 * @return String
	 */
	public String getPropertyType() {
		return propertyType;
	}

	/**
	 * getPropertyTypeJava()
	 * @return String
	 */
	public String getPropertyTypeJava() {
		return propertyTypeJava;
	}

	/**
	 * getPznContextId()
	 * @return String
	 */
	public String getPznContextId() {
		return pznContextId;
	}

	/**
	 * getResourceCollection()
	 * @return String
	 */
	public String getResourceCollection() {
		return resourceCollection;
	}

	/**
	 * setValueDate()
	 * @param valueDate
	 * @return void
	 */
	public void setValueDate(Date valueDate) {
		this.valueDate = valueDate;
	}

	/**
	 * setValueString()
	 * @param valueString
	 * @return void
	 */
	public void setValueString(String valueString) {
		this.valueString = valueString;
	}

	/**
	 * getValueDate()
	 * @param none
	 * @return java.util.Date
	 */
	public Date getValueDate() {
		return valueDate;
	}

	/**
	 * getValueString()
	 * @param none
	 * @return String
	 */
	public String getValueString() {
		return valueString;
	}

	/**
	 * setLocalizedBooleanString()
	 * @param localizedBooleanString
	 * @return void
	 */
	public void setLocalizedBooleanString(boolean localizedBooleanString) {
		this.localizedBooleanString = localizedBooleanString;
	}


}
