/*
 * Tests ConditionGroup in two ways: reading and writing each condition kind back unchanged, and
 * the tree edits group, groupOther, ungroup, removeStatement and findParentGroup. Trees are built
 * with the p and c helpers. They are checked through shape, which prints a group as its operation
 * followed by its members in brackets.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class ConditionGroupTest {

	/**
	 * Only the profile name varies between calls, and it is the text shape prints for the
	 * statement.
	 */
	static String p(String profile) {
		return "<profilerStatement><profilerName>VisitorType</profilerName><profilerOperation>is</profilerOperation><profileName>"
			+ profile + "</profileName></profilerStatement>";
	}

	static String c(String operation, String members) {
		return "<conditions operation=\"" + operation + "\">" + members + "</conditions>";
	}

	static ConditionGroup group(String xml) throws Exception {
		return (ConditionGroup) RuleXml.read(new ConditionGroup(), xml);
	}

	/**
	 * The cast lets the member be passed straight to the group methods under test.
	 */
	static RuleArtifact member(RuleConditionGroup group, int index) {
		return (RuleArtifact) group.getIConditionStatements().elementAt(index);
	}

	/** The group as "operation[members]", a profiler statement by its profile name. */
	static String shape(RuleConditionGroup group) {
		StringBuffer result = new StringBuffer(group.getOperation() + "[");
		Vector members = group.getIConditionStatements();
		for (int i = 0; i < members.size(); i++) {
			Object member = members.elementAt(i);
			result.append(i > 0 ? " " : "");
			// Any member that is not a group is cast to ProfilerStatement. Shape therefore only
			// works on trees of groups and profiler statements, and throws ClassCastException
			// otherwise.
			result.append(member instanceof RuleConditionGroup ? shape((RuleConditionGroup) member)
				: ((ProfileName) ((ProfilerStatement) member).getProfileNames().firstElement()).text);
		}
		return result.append("]").toString();
	}

	@Test
	public void groupOfEveryKindOfConditionReadsAndWritesBackTheSame() throws Exception {
		// Covers every member kind plus a nested or group; bean() supplies every attribute, so the
		// output can match the input exactly.
		String xml = c("and", p("Gold")
			+ "<quantifiable>" + RuleXml.bean("User", "age", "java.lang.Integer") + "<operation>greaterThan</operation><value>18</value></quantifiable>"
			+ "<updateActionCondition>" + RuleXml.bean("User", "tags", "[Ljava.lang.String;")
			+ "<updateOperation>append</updateOperation><operands><value>gold</value></operands></updateActionCondition>"
			+ c("or", p("Silver") + p("Bronze")));
		ConditionGroup group = group(xml);
		assertTrue(group.isValid());
		assertEquals(xml, RuleXml.write(group));
		// The same XML, with a newline and indent between every pair of tags, reads to the same
		// model, so whitespace text is ignored on read.
		assertEquals(xml, RuleXml.write(group(xml.replace("><", ">\n  <"))));
	}

	@Test
	public void updateConditionWithRemoveAllWritesNoOperands() throws Exception {
		String attribute = RuleXml.bean("User", "tags", "[Ljava.lang.String;");
		UpdateCondition condition = (UpdateCondition) RuleXml.read(new UpdateCondition(), "<updateActionCondition>" + attribute
			+ "<updateOperation>removeAll</updateOperation><operands><value>gold</value></operands></updateActionCondition>");
		// The operand that was read in is not written back for removeAll.
		assertEquals("<updateActionCondition>" + attribute + "<updateOperation>removeAll</updateOperation></updateActionCondition>",
			RuleXml.write(condition));
	}

	@Test
	public void groupAndGroupOtherGiveTheStatedOrders() throws Exception {
		ConditionGroup group = group(c("and", p("a") + p("b") + p("c")));
		// Wraps member 0 with the member after it, turning and[a b c] into and[or[a b] c]. Asked
		// again on the last member, c, which has nothing after it, the tree stays as it was.
		group.group(member(group, 0), "or");
		assertEquals("and[or[a b] c]", shape(group));
		group.group(member(group, 1), "or");
		assertEquals("and[or[a b] c]", shape(group));

		group = group(c("and", p("a") + p("b") + p("c") + p("d") + p("e")));
		// The root takes the new operation and the chosen member keeps its place. The members on
		// each side are wrapped in a group of the old operation only when there are two or more,
		// as the cases below show.
		group.groupOther(member(group, 2), "or");
		assertEquals("or[and[a b] c and[d e]]", shape(group));
		group = group(c("and", p("a") + p("b") + p("c")));
		group.groupOther(member(group, 1), "or");
		assertEquals("or[a b c]", shape(group));
		group = group(c("and", p("a") + p("b") + p("c")));
		group.groupOther(member(group, 2), "or");
		assertEquals("or[and[a b] c]", shape(group));
		group = group(c("and", p("a") + p("b") + p("c") + p("d")));
		group.groupOther(member(group, 0), "or");
		assertEquals("or[a and[b c d]]", shape(group));
	}

	@Test
	public void ungroupRemoveStatementAndFindParentGroupGiveTheStatedOrders() throws Exception {
		ConditionGroup group = group(c("and", c("or", p("a") + p("b")) + p("c")));
		RuleConditionGroup inner = (RuleConditionGroup) member(group, 0);
		// Both a and b land in the root where the inner group was, ahead of c.
		group.ungroup(inner, member(inner, 0));
		assertEquals("and[a b c]", shape(group));

		group = group(c("and", p("x") + c("and", p("a") + p("b"))));
		inner = (RuleConditionGroup) member(group, 1);
		// The inner group is left with only b, which then takes the group's place in the root.
		inner.removeStatement(group, member(inner, 0));
		assertEquals("and[x b]", shape(group));

		group = group(c("and", p("x") + c("and", p("a") + c("or", p("b") + p("c")))));
		inner = (RuleConditionGroup) member(group, 1);
		// The search goes down nested levels and returns the group directly holding the target,
		// here inner two levels down. A group outside the tree gives null.
		assertSame(inner, group.findParentGroup(group, (RuleConditionGroup) member(inner, 1)));
		assertNull(group.findParentGroup(group, new ConditionGroup()));
	}
}
