package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Base of the conditions that compare or update a bean attribute. It checks the values of a
 * condition against the Java type the condition expects.
 */
public abstract class AbstractCondition extends RuleArtifact implements IConditionStatement {

	/**
	 * Return the Java type the values of this condition are compared to.
	 */
	public abstract String getTargetPropertyTypeJava();

	/**
	 * Return the Java types a value of this condition may have: the target type.
	 */
	public Vector getFilteredPropertyTypesJava() {
		Vector types = new Vector();
		types.addElement(getTargetPropertyTypeJava());
		return types;
	}

	/**
	 * Return true if the given type is not empty and is one of the given types, or if the given
	 * types hold java.lang.String, which takes any type.
	 */
	public boolean doTypesMatch(Vector types, String type) {
		if (type == null || type.length() == 0) return false;
		return types.contains(type) || types.contains(String.class.getName());
	}

	/**
	 * Return true if every literal of the given values (StatementValues) can be read as the given
	 * type; for an array type "[L...;" its element type. A bean reference fits any type.
	 */
	public boolean isValidValueForType(String type, Vector values) {
		if (type != null && type.startsWith("[L") && type.endsWith(";")) {
			type = type.substring(2, type.length() - 1);
		}
		Enumeration en = values.elements();
		while (en.hasMoreElements()) {
			StatementValue value = (StatementValue) en.nextElement();
			if (!value.isBeanPropertyValid() && !isValidTextForType(type, value.getValueString())) {
				return false;
			}
		}
		return true;
	}

	private boolean isValidTextForType(String type, String text) {
		try {
			if ("java.lang.Integer".equals(type) || "java.lang.Long".equals(type)
				|| "java.lang.Short".equals(type) || "java.lang.Byte".equals(type)) {
				new BigInteger(String.valueOf(text));
			}
			else if ("java.lang.Float".equals(type) || "java.lang.Double".equals(type)
				|| "java.math.BigDecimal".equals(type)) {
				new BigDecimal(String.valueOf(text));
			}
			else if ("java.lang.Boolean".equals(type)) {
				return "true".equals(text) || "false".equals(text);
			}
			return true;
		}
		catch (NumberFormatException e) {
			return false;
		}
	}
}
