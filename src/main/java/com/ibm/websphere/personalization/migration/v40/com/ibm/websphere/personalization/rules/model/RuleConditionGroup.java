/*
 * Abstract tree node that joins condition statements, plain ones or nested groups, under one
 * operation and keeps that tree in step with a DOM element. Subclasses decide which child tag
 * names are statements and build the matching objects and new empty groups. initializeFromDOM,
 * group and groupOther rely on these subclass methods. group, groupOther, ungroup and
 * removeStatement rearrange the shared iConditionStatements Vector in place by position.
 * removeStatement uses findParentGroup to lift a lone remaining statement into the parent group.
 * getIConditionStatements creates the list on first use, so it never returns null.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

public abstract class RuleConditionGroup extends RuleArtifact implements IConditionStatement {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String copyright = "Licensed Materials - Property of IBM\n\n5724-B88\n\n\u00a9 Copyright IBM Corp.  2001, 2002";
	public String operation; //and, or
	public Vector iConditionStatements; //IConditionStatement
/**
 * Builds the statement object for a child tag name; initializeFromDOM adds it to the list before
 * reading the child into it.
 */
protected abstract IConditionStatement createIConditionStatement(String tagName);
/**
 * Returns a new group of the same kind, used by group and groupOther to wrap statements.
 */
public abstract RuleConditionGroup createRuleConditionGroup();
/**
 * An empty or null operation writes no attribute; statements are written as children in list
 * order.
 */
public void generateContentsToDOM(Element parent) {
	String type = getOperation();
	if (type != null && type.length() > 0) {
		parent.setAttribute("operation", type);
	}
	Vector iConditionStatements = getIConditionStatements();
	if (iConditionStatements != null) {
		for (int i = 0; i < iConditionStatements.size(); i++) {
			IConditionStatement iConditionStatement = (IConditionStatement) iConditionStatements.elementAt(i);
			iConditionStatement.generateToDOMParent(parent);
		}
	}
}
/**
 * Looks at direct children only and keeps nested groups in their order;
 * getPrimitiveConditionStatements returns the other children.
 */
public Vector getConditionGroups() {
	Vector result = new Vector();
	Enumeration e = getIConditionStatements().elements();
	while (e.hasMoreElements()) {
		IConditionStatement stmt = (IConditionStatement) e.nextElement();
		if (stmt.isConditionGroup())
			result.addElement(stmt);
	}
	return result;
}
/**
 * Uses the first statement only, and returns an empty string for a group with no statements.
 */
public String getContentName() {
	String name = "";
	Enumeration e = getIConditionStatements().elements();
	if (e.hasMoreElements()) {
		IConditionStatement stmt = (IConditionStatement) e.nextElement();
		name = stmt.getContentName();
	}
	return name;
}
protected abstract Vector getIConditionStatementNames();
public Vector getIConditionStatements() {
	if (iConditionStatements == null) {
		iConditionStatements = new Vector();
	}
	return iConditionStatements;
}
public String getOperation() {
	return operation;
}
public Vector getPrimitiveConditionStatements() {
	Vector result = new Vector();
	Enumeration e = getIConditionStatements().elements();
	while (e.hasMoreElements()) {
		IConditionStatement stmt = (IConditionStatement) e.nextElement();
		if (!stmt.isConditionGroup())
			result.addElement(stmt);
	}
	return result;
}
/**
 * Wraps sender and the statement right after it into a new group with the given operation, placed
 * at sender's position; e.g. [a, b, c] grouped at b with "or" gives [a, (b or c)]. If sender is
 * last, nothing changes. Sender must be in this group.
 */
public void group(RuleArtifact sender, String opertn) {
	Vector statements = getIConditionStatements();
	int i1 = statements.indexOf(sender);
	RuleConditionGroup cg = createRuleConditionGroup();
	cg.setOperation(opertn);
	Vector v = new Vector();

	i1 += 1;
	if (i1 < statements.size()) {
		Object o = statements.elementAt(i1);
		statements.remove(o);
		v.addElement(o);

		i1 -= 1;
		// v holds only o, so i2 is 0 and sender is put in front of its neighbour.
		int i2 = v.indexOf(o);
		o = statements.elementAt(i1);
		statements.remove(o);
		v.add(i2, o);
		cg.setIConditionStatements(v);
		statements.add(i1, cg);
	}
}

/**
 * Moves the statements around the sender into subgroups that keep the current
 * operation, then applies the given operation to this group. A side with a single statement
 * is left as it is. For example, [a, b, c, d, e] at c gives [(a and b), c, (d and e)].
 */
public void groupOther(RuleArtifact sender, String opertn) {
	Vector statements = getIConditionStatements();
	int i1 = statements.indexOf(sender);
	int i2 = i1 + 1;
	// Counts the statements after sender. If sender is not found, i1 is -1 and every statement
	// goes into one subgroup, provided there are two or more.
	int size = statements.size() - i1 -1;
	if(size > 1) {
		RuleConditionGroup cg = createRuleConditionGroup();
		Vector v = new Vector();
		cg.setOperation(getOperation());
		// Walks back from the end to just after sender, prepending each one so the original order
		// is kept.
		for (int i = statements.size() - 1; i >= i2; i--) {
			Object o = statements.elementAt(i);
			statements.remove(o);
			v.add(0, o);
		}
		cg.setIConditionStatements(v);
		statements.addElement(cg);
	}
	
	// A leading subgroup needs at least two statements before sender.
	if(i1 > 1) {
		RuleConditionGroup cg = createRuleConditionGroup();
		Vector v = new Vector();
		cg.setOperation(getOperation());
		for (int i = i1 - 1; i >= 0; i--) {
			Object o = statements.elementAt(i);
			statements.remove(o);
			v.add(0, o);
		}
		cg.setIConditionStatements(v);
		statements.add(0, cg);
	}

	// Set last, so that both subgroups copy the old operation first.
	setOperation(opertn);
}
/**
 * Stops at the first statement with data; an empty group has none.
 */
public boolean hasData() {
	boolean v = false;
	Enumeration conditions = getIConditionStatements().elements();
	while (!v && conditions.hasMoreElements()) {
		v = v || ((IConditionStatement) (conditions.nextElement())).hasData();
	}
	return v;
}
/**
 * A single child defers to that child, so a group wrapping one group of two statements still
 * counts as more than one.
 */
public boolean hasMoreThanOneConditionStatement() {
	boolean ans = false;
	Vector cs = getIConditionStatements();
	if (cs != null && !cs.isEmpty()) {
		if (cs.size() == 1)
			ans = ((IConditionStatement) cs.firstElement()).hasMoreThanOneConditionStatement();
		else
			ans = (cs.size() > 0);
	}
	return ans;
}
protected void init() {
	setOperation("and");
}
/**
 * The operation becomes an empty string when the attribute is absent, since DOM getAttribute
 * returns one.
 */
public void initializeFromDOM(Element parent) {
	setOperation(parent.getAttribute("operation"));
	iConditionStatements = new Vector();
	Vector conditions = getDOMChildElements(parent, getIConditionStatementNames());
	for (Enumeration e = conditions.elements(); e.hasMoreElements();) {
		Element child = (Element) e.nextElement();
		IConditionStatement iConditionStatement = createIConditionStatement(child.getTagName());
		iConditionStatements.addElement(iConditionStatement);
		iConditionStatement.initializeFromDOM(child);
	}
}
public boolean isConditionGroup() {
	return true;
}
/**
 * Compares by identity against plain statements only, so a nested group is never first or last.
 */
public boolean isFirstStatement(IConditionStatement stmt) {
	Vector stmts = getPrimitiveConditionStatements();
	return (stmts.size() > 0) && (stmts.firstElement() == stmt);
}
/**
 * False for a group that is not one of the direct child groups.
 */
public boolean isLastGroup(RuleConditionGroup group) {
	Vector groups = getConditionGroups();
	if (groups.size() == 0)
		return false;
	return groups.indexOf(group) == groups.size() - 1;
}
public boolean isLastStatement(IConditionStatement stmt) {
	Vector stmts = getPrimitiveConditionStatements();
	return (stmts.size() > 0) && (stmts.elementAt(stmts.size() - 1) == stmt);
}
/**
 * An empty group is invalid; otherwise every statement must be valid, and the check stops at the
 * first that is not.
 */
public boolean isValid() {
	Enumeration conds = getIConditionStatements().elements();
	boolean valid = conds.hasMoreElements();
	while (valid && conds.hasMoreElements()) {
		IConditionStatement cond = (IConditionStatement) conds.nextElement();
		valid = valid && cond.isValid();
	}
	return valid;
}
public void setIConditionStatements(Vector conditionStatements) {
	iConditionStatements = conditionStatements;
}
public void setOperation(String newOperation) {
	operation = newOperation;
}
/**
 * Moves sender out of group to just before group in this list. If group is then left with one
 * statement, that one follows sender and group is removed; e.g. [x, (a, b)] ungrouping a gives [x,
 * a, b]. group must be a direct child and sender must be in it.
 */
public void ungroup(RuleConditionGroup group, RuleArtifact sender) {
	Vector conditions = getIConditionStatements();
	int i = conditions.indexOf(group);
	Vector groupCondStmts = group.getIConditionStatements();
	Object o = groupCondStmts.elementAt(groupCondStmts.indexOf(sender));
	groupCondStmts.remove(o);
	conditions.add(i, o);

	if (groupCondStmts.size() == 1) {
		o = groupCondStmts.firstElement();
		groupCondStmts.remove(o);
		conditions.add(i + 1, o);
		conditions.remove(group);
	}
}
public void removeStatement(RuleConditionGroup group, RuleArtifact sender) {
	Vector statements = getIConditionStatements();
	statements.remove(sender);
	// When one statement is left, it replaces this group at the same position in the parent found
	// from group. If no parent is found, the one-item group stays.
	if (statements.size() == 1) {
		RuleConditionGroup pg = group.findParentGroup(group, this);
		if (pg != null) {
			Object o = statements.firstElement();
			statements.remove(o);
			Vector pgc = pg.getIConditionStatements();
			int i = pgc.indexOf(this) + 1;
			pgc.add(i, o);
			pgc.remove(this);
		}
	}
}

/**
 * Searches the given groups for the parent of this group.
 */
public void removeStatement(Vector groupVector, RuleArtifact sender) {
	Vector statements = getIConditionStatements();
	statements.remove(sender);
	if (statements.size() == 1) {
		RuleConditionGroup pg = null;
		RuleConditionGroup group = null;
		// Each given group is tried in order as a search root; the first parent found is used. If
		// none is found, the single statement stays in this group.
		Enumeration enumeration = groupVector.elements();
		while (enumeration.hasMoreElements()) {
			group = (RuleConditionGroup) enumeration.nextElement();
			pg = group.findParentGroup(group, this);
			if (pg != null)
				break;
		}
		if (pg == null)
			return;
		{
			Object o = statements.firstElement();
			statements.remove(o);
			Vector pgc = pg.getIConditionStatements();
			int i = pgc.indexOf(this) + 1;
			pgc.add(i, o);
			pgc.remove(this);
		}
	}
}
/**
 * Depth-first search from group. It returns group if findGroupFor is a direct child; otherwise it
 * searches the nested groups in order and returns the first hit, or null. Only the arguments are
 * used, not this.
 */
public RuleConditionGroup findParentGroup(RuleConditionGroup group, RuleConditionGroup findGroupFor) {
	RuleConditionGroup parent = null;
	if (group.getIConditionStatements().indexOf(findGroupFor) > -1) {
		parent = group;
	} else {
		Vector groups = group.getConditionGroups();
		if (groups.size() > 0) {
			Enumeration enumeration = groups.elements();
			while (enumeration.hasMoreElements()) {
				RuleConditionGroup g = (RuleConditionGroup) enumeration.nextElement();
				parent = findParentGroup(g, findGroupFor);
				if (parent != null)
					break;
			}
		}
	}
	return parent;
}
}
