/*
 * Checks rule parts one at a time: the default operation of a quantifiable, which literal values
 * fit which types, and the dropping of values that don't fit. It also checks when limit, order and
 * operation parts count as valid. Conditions either come from XML through RuleXml or are built
 * directly with literal().
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class ConditionRulesTest {

	/**
	 * The left side is always bean User.p of the given type. Operation and right values are raw
	 * XML, so an empty operation leaves that element out.
	 */
	static QuantifiableCondition quantifiable(String leftType, String operation, String rightValues) throws Exception {
		return (QuantifiableCondition) RuleXml.read(new QuantifiableCondition(), "<quantifiable>"
			+ RuleXml.bean("User", "p", leftType) + operation + rightValues + "</quantifiable>");
	}

	/**
	 * A one-element right-side vector holding a literal StatementValue with the given text.
	 */
	static Vector literal(String text) {
		StatementValue value = new StatementValue();
		value.setValueString(text);
		Vector values = new Vector();
		values.addElement(value);
		return values;
	}

	@Test
	public void quantifiableWithoutOperationTakesTheDefaultForItsLeftType() throws Exception {
		// With no operation element, the default depends on the left type: includes for an array
		// type, equals for a single Integer.
		assertEquals("includes", quantifiable("[Ljava.lang.Integer;", "", "<value>5</value>").getOperationString());
		assertEquals("equals", quantifiable("java.lang.Integer", "", "<value>5</value>").getOperationString());
	}

	@Test
	public void quantifiableHasDataFromItsRightValuesAlone() {
		QuantifiableCondition condition = new QuantifiableCondition();
		// Neither left side nor operation is set, so the right side alone makes hasData true.
		condition.setRightSide(literal("5"));
		assertTrue(condition.hasData());
	}

	@Test
	public void dateLiteralThatIsNotReadAsADateIsWrittenAsItsText() throws Exception {
		// With propertyType empty, the compact date text comes back unchanged. In
		// RuleMigratorTest, the same text with propertyType date comes out as 2004-03-01.
		String xml = "<value propertyType=\"\" propertyTypeJava=\"java.sql.Date\">20040301</value>";
		assertEquals(xml, RuleXml.write(RuleXml.read(new StatementValue(), xml)));
	}

	@Test
	public void valuesThatDoNotFitTheTargetTypeAreDropped() throws Exception {
		QuantifiableCondition condition = quantifiable("[Ljava.lang.Integer;", "<operation>includes</operation>", "<value>5</value><value>abc</value><value>xyz</value>");
		// Setting the condition's own operation again re-checks the values against the Integer
		// array type. As a result abc and xyz are dropped and only 5 remains.
		condition.setOperation(condition.getOperation());
		assertEquals(1, condition.getRightSide().size());
		assertEquals("5", ((StatementValue) condition.getRightSide().firstElement()).getValueString());

		String attribute = RuleXml.bean("User", "scores", "[Ljava.lang.Integer;");
		UpdateCondition update = (UpdateCondition) RuleXml.read(new UpdateCondition(), "<updateActionCondition>" + attribute
			+ "<updateOperation>append</updateOperation><operands><value>7</value></operands></updateActionCondition>");
		// The same re-check for an update: 7 fits the Integer array and is kept, while abc does
		// not fit and leaves getValue null.
		update.setOperation(update.getOperation());
		assertNotNull(update.getValue());
		update = (UpdateCondition) RuleXml.read(new UpdateCondition(), "<updateActionCondition>" + attribute
			+ "<updateOperation>append</updateOperation><operands><value>abc</value></operands></updateActionCondition>");
		update.setOperation(update.getOperation());
		assertNull(update.getValue());
	}

	@Test
	public void literalsFitTheirTypeAndTypesMatchTheTarget() throws Exception {
		QuantifiableCondition condition = new QuantifiableCondition();
		// For an array type the element type is checked, so -12 fits Long. Further down,
		// java.util.Date accepts any text.
		assertTrue(condition.isValidValueForType("[Ljava.lang.Long;", literal("-12")));
		assertFalse(condition.isValidValueForType("java.lang.Short", literal("1.5")));
		assertTrue(condition.isValidValueForType("java.lang.Double", literal("1.5")));
		assertFalse(condition.isValidValueForType("java.math.BigDecimal", literal("x")));
		assertFalse(condition.isValidValueForType("java.lang.Boolean", literal("yes")));
		assertTrue(condition.isValidValueForType("java.util.Date", literal("anything")));
		StatementValue bean = new StatementValue();
		bean.setBeanName("User");
		bean.setPropertyName("name");
		Vector values = literal("abc");
		values.addElement(bean);
		// A bean reference is not checked as a literal: once the literal abc is removed, the bean
		// alone passes for Integer.
		assertFalse(condition.isValidValueForType("java.lang.Integer", values));
		values.removeElementAt(0);
		assertTrue(condition.isValidValueForType("java.lang.Integer", values));

		Vector types = new Vector();
		types.addElement("java.lang.Integer");
		assertTrue(condition.doTypesMatch(types, "java.lang.Integer"));
		assertFalse(condition.doTypesMatch(types, "java.lang.Long"));
		types.addElement("java.lang.String");
		// With String in the list, Long matches as well, but an empty target does not.
		assertTrue(condition.doTypesMatch(types, "java.lang.Long"));
		assertFalse(condition.doTypesMatch(types, ""));
	}

	@Test
	public void partsAreValidOnlyWithKnownOrWellFormedValues() throws Exception {
		assertTrue(RuleXml.read(new LimitStatement(), "<limitStatement>5</limitStatement>").isValid());
		// A limit of 0 and a non-numeric limit both fail, while 5 passes.
		assertFalse(RuleXml.read(new LimitStatement(), "<limitStatement>0</limitStatement>").isValid());
		assertFalse(RuleXml.read(new LimitStatement(), "<limitStatement>five</limitStatement>").isValid());
		// An order group needs a resource with both a bean name and a property name; a direction
		// alone is not enough.
		assertFalse(RuleXml.read(new OrderGroup(), "<orderStatements direction=\"ascending\"/>").isValid());
		assertFalse(RuleXml.read(new OrderGroup(), "<orderStatements><resource beanName=\"News\"/></orderStatements>").isValid());

		QuantifiableOperation between = (QuantifiableOperation) RuleXml.read(new QuantifiableOperation(), "<operation>between</operation>");
		// Between takes two right operands and an unknown operation takes none. A quantifiable
		// using between with only one value is invalid.
		assertEquals(2, between.getNumberOfRightOperands());
		QuantifiableOperation unknown = (QuantifiableOperation) RuleXml.read(new QuantifiableOperation(), "<operation>near</operation>");
		assertFalse(unknown.isValid());
		assertEquals(0, unknown.getNumberOfRightOperands());
		assertFalse(quantifiable("java.lang.Integer", "<operation>between</operation>", "<value>1</value>").isValid());

		UpdateOperation update = new UpdateOperation();
		// Prepend is a known update operation; insert is not.
		update.setOperation("prepend");
		assertTrue(update.isValid());
		update.setOperation("insert");
		assertFalse(update.isValid());
	}
}
