package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An update action: the target attribute (a value element), an update operation, and the operands.
 * Operands are left out for removeAll.
 */
public class UpdateCondition extends AbstractCondition {

	/**
	 * This class represents <b>UpdateCondition</b> in a rule XML document.
	 */

	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Ltd. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private static final String copyright = 
		"Licensed Materials - Property of Examplesoft\n\n" +
		"5724-B88\n\n" +
		"\u00a9 Copyright Examplesoft Ltd.  2001, 2002";
	
	protected StatementValue updateAttribute;
	protected UpdateOperation operation;
	protected Operands value;

	/**
	 * getDefaultOperation()
	 * @return String
	 */
	public String getDefaultOperation() {
		return UpdateOperation.getDefaultOperation();
	}

	/**
	 * getDefaultTagName() 
	 * @return String
	 */
	public String getDefaultTagName() {
		return "updateActionCondition";
	}
	
	/**
	 * getContentName()
	 * @return String
	 */
	public String getContentName() {
		// updateAttribute must be set before this is called; a missing bean name yields "".
		String str = updateAttribute.getBeanName();
		if (str == null) {
			str = "";	
		}
		return str;
	}
	
	/**
	 * initializeFromDOM()
	 * @param org.w3c.dom.Element elem
	 * @return void
	 */
	public void initializeFromDOM(Element element) {
		// All three parts are recreated, so state from an earlier initialisation is discarded even
		// when a child element is absent.
		updateAttribute = new StatementValue();
		operation = new UpdateOperation();
		value = new Operands();
		// Nodes other than elements, such as whitespace between children, and unknown tag names
		// are skipped.
		for(Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element elem = (Element) node;
			if (elem.getTagName().equals("value")) {
				updateAttribute.initializeFromDOM(elem);
			}
			else if (elem.getTagName().equals("updateOperation")) {
				operation.initializeFromDOM(elem);
			}
			else if (elem.getTagName().equals("operands")) {
				value.initializeFromDOM(elem);
			}
		}
	}
	
	/**
	 * generateContentsToDOM()
	 * @param Element content generated in rule XML document
	 * @return void
	 */
	public void generateContentsToDOM(Element element) {
		
		// An invalid condition writes nothing to the element.
		if (isValid()) {
			
			updateAttribute.generateToDOMParent(element);
			
			operation.generateToDOMParent(element);

			// Operands are written only when the operation accepts them (not removeAll) and hold
			// data.
			if (allowRightOperands() && (value != null) && value.hasData()) {
				value.generateToDOMParent(element);
			}
		}
	}
	
	/**
	 * getOperation()
	 * @return UpdateOperation operation
	 */
	public UpdateOperation getOperation() {
		// A missing operation is replaced by one holding the default operation, so callers never
		// get null.
		if(operation == null) {
			operation = new UpdateOperation();
			operation.setOperation(UpdateOperation.getDefaultOperation());
		}
		return operation;
	}

	/**
	 * setOperation()
	 * @param UpdateOperation operation
	 * @return void
	 */
	public void setOperation(UpdateOperation operation) {
		this.operation = operation;
		// Changing the operation can make the current operands unusable; resetInvalidValues() may
		// set value to null.
		resetInvalidValues();
	}

	/**
	 * getOperationString()
	 * @return String operationString
	 */
	public String getOperationString() {
		// Reads the field directly, without the default created by getOperation(); operation must
		// be non-null.
		return operation.getOperation();
	}

	/**
	 * setOperationString()
	 * @param String operationString
	 * @return void
	 */
	public void setOperationString(String operationString) {
		operation.setOperation(operationString);
	}

	/**
	 * getUpdateAttribute()
	 * @return StatementValue
	 */
	public StatementValue getUpdateAttribute() {
		return updateAttribute;
	}

	/**
	 * setUpdateAttribute()
	 * @param StatementValue updateAttribute
	 * @return void
	 */
	public void setUpdateAttribute(StatementValue updateAttribute) {
		this.updateAttribute = updateAttribute;
		// A new target attribute can change the accepted operand types, so the operands are
		// rechecked.
		resetInvalidValues();
	}

	/**
	 * getValue()
	 * @return Operands value
	 */
	public Operands getValue() {
		return value;
	}

	/**
	 * setValue()
	 * @param Operands value
	 * @return void
	 */
	public void setValue(Operands value) {
		this.value = value;
	}

	/**
	 * getTargetPropertyTypeJava() returns the property type that
	 * the element value should be compared to.  When the update
	 * operation is append, prepend or remove, the element value
	 * must be compared to the array element type, i.e.
	 * java.lang.String if the attribute type is String[], or
	 * java.lang.String for non-array types.  Otherwise the
	 * attribute's own type is returned.
	 */
	public String getTargetPropertyTypeJava()
	{
		// For element-wise operations an array type is unwrapped to its element type, e.g.
		// "[Ljava.lang.Integer;" becomes "java.lang.Integer" (strip "[L" and ";"). Any non-array
		// type becomes java.lang.String.
		String targetType = updateAttribute.getPropertyTypeJava();
		String ua = operation.getOperation();

		if("remove".equals(ua) || "append".equals(ua) || "prepend".equals(ua))
		{
			if(targetType.startsWith("[L") && targetType.endsWith(";")) //$NON-NLS-1$
				targetType = targetType.substring(2, (targetType.length() - 1));
			else
				targetType = String.class.getName();
		}
		return targetType;
	}

	/**
	 * resetInvalidValues()
	 * @param none
	 * @return void
	 */
	public void resetInvalidValues() {
		
		// Runs only when the condition is valid and has operands. If the operands carry no type,
		// one is inferred from the attribute type: array element type, String for Vector or
		// Enumeration, otherwise the attribute type itself.
		if(isValid() && (value != null)) {
			String avType = updateAttribute.getPropertyTypeJava();
			String vType = value.getPropertyTypeJava();
			if((vType == null || vType.equals(""))) {
				if(isValidValueForType(avType, value.getOperands())) {
					if(avType.startsWith("[L")) 
						vType = avType.substring(2, (avType.length() - 1));
					else if(avType.equals("java.util.Vector") || avType.equals("java.util.Enumeration"))
						vType = String.class.getName();
					else
						vType = avType;
				} 									
			}
			
			// Operands whose type is not among the filtered types for this condition are dropped.
			if(!doTypesMatch(getFilteredPropertyTypesJava(), vType)) {
					value = null;
			}
		}
	}
	
	/**
	 * allowRightOperands()
	 * @param none
	 * @return boolean
	 * allowRightOperands() returns false when the update operation is remove all
	 */
	public boolean allowRightOperands() {
		// Uses getOperation() so a missing operation is read as the default rather than null.
		return !"removeAll".equals(getOperation().getOperation());
	}

	/**
	 * hasData()
	 * @param none
	 * @return boolean
	 * Analyses any conditions already in place, 
	 * returns True if even 1 attribute has been set
	 */
	public boolean hasData() {
		boolean hasData = false;

		if (updateAttribute != null) {
			hasData = updateAttribute.hasData();
		}
		if (operation != null && !hasData) {
			hasData = operation.hasData();
		}
		if (value != null && !hasData) {
			hasData = value.hasData();
		}
		return hasData;
	}

	/**
	 * isValid()
	 * @param none
	 * @return boolean
	 */
	public boolean isValid() {
		// The attribute and the operation must both be valid. Operands are required and must be
		// valid unless the operation is removeAll.
		boolean valid = (updateAttribute != null && updateAttribute.isValid()) && (operation != null && operation.isValid());

		if (valid && allowRightOperands()) {
			valid = valid && ((value != null) && (value.isValid()));
		}
		return valid;
	}
	
	public boolean hasMoreThanOneConditionStatement() {
		return false;
	}
	
	public boolean isConditionGroup() {
		return false;
	}

	public String getLeftType() {
		return getUpdateAttribute().getPropertyTypeJava();
	}
	
	
}
