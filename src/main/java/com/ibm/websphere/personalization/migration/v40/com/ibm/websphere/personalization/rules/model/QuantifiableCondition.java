/*
 * Models a comparison condition with a left-hand value, an operation and a list of right-hand
 * values, kept in step with a DOM element. initializeFromDOM takes the first value child as the
 * left side and every later one as a right operand, in document order. generateContentsToDOM
 * writes the left side, the operation and as many right values as the operation declares. Changing
 * the left side or the operation through its setter calls resetInvalidValues, which drops right
 * values whose type no longer fits. getOperation falls back to a default chosen from the left
 * side's Java type.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class QuantifiableCondition extends AbstractCondition {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String copyright = "Licensed Materials - Property of IBM\n\n5724-B88\n\n\u00a9 Copyright IBM Corp.  2001, 2002";
	protected StatementValue leftSide;
	protected QuantifiableOperation operation;
	/**
	 * May hold more entries than the operation uses; only the first getNumberOfRightOperands
	 * entries are written or checked.
	 */
	protected Vector rightSide;

	public QuantifiableCondition() {
	}

	public String getDefaultTagName() {
		return "quantifiable";
	}

	public String getContentName() {
		return null;
	}

	public void generateContentsToDOM(Element parent) {
		if (isValid()) {
			getLeftSide().generateToDOMParent(parent);
			operation.generateToDOMParent(parent);
			StatementValue statementValue;
			// Reads rightSide by position up to the operand count; isValid has already checked
			// that this many entries exist.
			for (int i = 0; i < operation.getNumberOfRightOperands(); i++) {
				statementValue = (StatementValue) rightSide.get(i);
				statementValue.generateToDOMParent(parent);
			}
		}
	}

	/**
	 * leftSide is not cleared here, so the method expects an object whose left side is still null;
	 * otherwise every value child becomes a right operand.
	 */
	public void initializeFromDOM(Element parent) {
		rightSide = new Vector();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element child = (Element) node;
			if (child.getTagName().equals("value")) {
				if (leftSide == null) {
					leftSide = new StatementValue();
					leftSide.initializeFromDOM(child);
				} else {
					StatementValue statementValue = new StatementValue();
					statementValue.initializeFromDOM(child);
					rightSide.add(statementValue);
				}
			} else if (child.getTagName().equals("operation")) {
				// A later operation tag replaces the earlier one.
				operation = new QuantifiableOperation();
				operation.initializeFromDOM(child);
			}
		}
	}

	public StatementValue getLeftSide() {
		return leftSide;
	}
	public void setLeftSide(StatementValue newValue) {
		leftSide = newValue;
		resetInvalidValues();
	}
	public QuantifiableOperation getOperation() {
		// Stores the default, so the next call returns the same object. leftSide must be set,
		// since its Java type picks the default.
		if (operation == null || !operation.hasData()) {
			operation = QuantifiableOperation.getDefaultOperation(getLeftSide().getPropertyTypeJava());
		}
		return operation;
	}
	public void setOperation(QuantifiableOperation newValue) {
		operation = newValue;
		resetInvalidValues();
	}
	public Vector getRightSide() {
		return rightSide;
	}
	public void setRightSide(Vector newValue) {
		rightSide = newValue;
	}

	public boolean hasData() {
		// True if the left side or the operation has data; only when neither does, true if any
		// non-null right value has data.
		boolean test = (((leftSide != null && leftSide.hasData()) || (operation != null && operation.hasData())));
		if (!test && rightSide != null && rightSide.size()>0) {
			for (int i = 0; i < rightSide.size(); i++) {
				if (rightSide.get(i) != null)
					test = test | ((StatementValue) rightSide.get(i)).hasData();
			}
		}
		return test;
	}

	public boolean isValid() {
		// Each of the three parts guards its own null, so the non-short-circuit & is harmless. A
		// non-empty right side is required even for an operation that takes no right operand.
		boolean test = ((leftSide != null && leftSide.isValid()) & (operation != null && operation.isValid()) & (rightSide != null && !rightSide.isEmpty()));
		// With an operation needing 2 operands, a rightSide of 3 values passes when the first two
		// are valid, and a rightSide of 1 value fails the size test.
		if (test && (operation.getNumberOfRightOperands() > 0)) {
			test = test & (rightSide != null && rightSide.size() >= operation.getNumberOfRightOperands());
			for (int i = 0; test && i < operation.getNumberOfRightOperands(); i++)
				test = test & ((RuleArtifact) rightSide.get(i)).isValid();
		}
		return test;
	}

	public String getLeftType() {
		String java = leftSide.getPropertyTypeJava();
		String type = null;
		// Strips the array type name form, so "[Ljava.lang.Integer;" gives java.lang.Integer; any
		// non-array type gives java.lang.String.
		if(java.startsWith("[L") && java.endsWith(";"))
			type = java.substring(2, java.length()-1);
		else
			type = String.class.getName();
		return type;
	}

	public String getOperationString() {
		return getOperation().getOperation();
	}

	public boolean hasMoreThanOneConditionStatement(){
		return false;
	}

	/**
	 * Returns the Java type expected for the right-hand values of the current operation.
	 */
	public String getTargetPropertyTypeJava() {
		
		String propertyType = getLeftSide().getPropertyTypeJava();
		// Reads the field rather than getOperation, so no default is supplied here and operation
		// must already be set.
		String operation = this.operation.getOperation();
		
		// A non-String left type is turned into its array form, e.g. java.lang.Integer becomes
		// "[Ljava.lang.Integer;".
		if("includedIn".equals(operation)) {
			if("java.lang.String".equals(propertyType))
				return propertyType;
			else
				return "[L" + propertyType + ";";
		} else if ("includesAny".equals(operation)) {
			return propertyType;
		} else if("includes".equals(operation)) {
			// For includes and every other operation, an array left side gives its element type,
			// and anything else, even java.lang.Integer, gives java.lang.String.
			if(propertyType.startsWith("[L") && propertyType.endsWith(";"))
				return propertyType.substring(2, propertyType.length()-1);
			else
				return String.class.getName();
		} else {
			if(propertyType.startsWith("[L") && propertyType.endsWith(";"))
				return propertyType.substring(2, propertyType.length()-1);
			else
				return String.class.getName();
		}
			
	}

	public boolean isConditionGroup() {
		return false;
	}
	public void resetInvalidValues() {
		// Does nothing unless the condition is valid, so it cannot fail on a missing left side or
		// operation.
		if (isValid()) {
			String leftType = leftSide.getPropertyTypeJava();
			// Enumerates a clone so that removing from rightSide inside the loop does not disturb
			// the iteration.
			Enumeration e = ((Vector) rightSide.clone()).elements();
			while (e.hasMoreElements()) {
				StatementValue rv = (StatementValue) e.nextElement();
				String rightType = rv.getPropertyTypeJava();
				// A right value with no type of its own borrows one from the left type when the
				// value fits it: the element type for an array, String for a Vector or
				// Enumeration, else the left type itself.
				if (rightType == null || rightType.equals("")) {
					Vector v = new Vector();
					v.add(rv);
					if (isValidValueForType(leftType, v)) {
						if (leftType.startsWith("[L"))
							rightType = leftType.substring(2, leftType.length() - 1);
						else if (leftType.equals("java.util.Vector") || leftType.equals("java.util.Enumeration"))
							rightType = String.class.getName();
						else
							rightType = leftType;
					}
				}
				// A value whose type, given or derived, does not match the filtered types is
				// dropped; an untyped value that did not fit is tested with its empty or null
				// type.
				if (!doTypesMatch(getFilteredPropertyTypesJava(), rightType)){
					rightSide.remove(rv);
				}
			}
		}
	}
}
