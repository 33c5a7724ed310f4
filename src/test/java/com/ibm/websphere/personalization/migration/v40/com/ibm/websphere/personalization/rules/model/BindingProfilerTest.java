/*
 * Exercises BindingProfiler on profilers read from XML through RuleXml. It covers gathering and
 * editing referenced profiler and action names, typed actions, the two resets, pseudoCopyFrom and
 * validity. Tests that edit a profiler start from a fresh sample(), since every edit mutates it.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class BindingProfilerTest {

	/**
	 * Placed in both the outer and the inline profiler of sample(), so resets can be checked at
	 * both levels.
	 */
	static final String ORDER = "<orderStatements><resource beanName=\"News\" propertyName=\"date\"/></orderStatements>";

	static BindingProfiler profiler(String parts) throws Exception {
		return (BindingProfiler) RuleXml.read(new BindingProfiler(), "<bindingProfiler name=\"P\">" + parts + "</bindingProfiler>");
	}

	static BindingProfiler sample() throws Exception {
		// The first binding holds Ref1, an inline profiler (Ref2, A2 and its own order) and A1;
		// the second binding holds A3. Otherwise holds Ref3 and A4, always holds A5 and exclude
		// holds A6.
		return profiler("<ruleBinding><actions><profiler name=\"Ref1\"/>"
			+ "<bindingProfiler><ruleBinding><actions><profiler name=\"Ref2\"/><action name=\"A2\"/></actions></ruleBinding>" + ORDER + "</bindingProfiler>"
			+ "<action name=\"A1\"/></actions></ruleBinding>"
			+ "<ruleBinding><actions><action name=\"A3\"/></actions></ruleBinding>"
			+ "<otherwiseActions><profiler name=\"Ref3\"/><action name=\"A4\"/></otherwiseActions>"
			+ "<alwaysActions><action name=\"A5\"/></alwaysActions>"
			+ "<excludeActions><action name=\"A6\"/></excludeActions>" + ORDER);
	}

	@Test
	public void referencedNamesAreGatheredAndDeletedOrRenamedIncludingInlineProfilers() throws Exception {
		BindingProfiler profiler = sample();
		assertEquals(Arrays.asList("Ref1", "Ref2", "Ref3"), Arrays.asList(profiler.getReferencedProfilerNames()));
		// A2 comes after A1 although it appears earlier in the XML, so inline profilers are
		// visited after the binding's own actions. Exclude (A6) also comes before always (A5).
		assertEquals(Arrays.asList("A1", "A2", "A3", "A4", "A6", "A5"), Arrays.asList(profiler.getReferencedActionNames()));

		// Rename and delete reach into the inline profiler (A2, Ref2) and into the otherwise and
		// always lists (Ref3, A5).
		profiler.renameReference("A2", "B2");
		profiler.renameReference("Ref3", "New3");
		profiler.deleteReference("Ref2");
		profiler.deleteReference("A5");
		assertEquals(Arrays.asList("Ref1", "New3"), Arrays.asList(profiler.getReferencedProfilerNames()));
		assertEquals(Arrays.asList("A1", "B2", "A3", "A4", "A6"), Arrays.asList(profiler.getReferencedActionNames()));
	}

	@Test
	public void typedActionsAreFoundAndRemovedByTheirTypes() throws Exception {
		BindingProfiler profiler = sample();
		// Maps action names to types; A2, A3 and A4 are absent and count as untyped.
		Hashtable table = new Hashtable();
		table.put("A1", "email");
		table.put("A5", "update");
		table.put("A6", "update");
		Vector types = new Vector(Arrays.asList(new String[] { "email" }));
		assertTrue(profiler.hasTypedActions(table));
		// A5 and A6 have type update, which is not in types, so this holds until update is added.
		assertTrue(profiler.hasOtherTypedActions(types, table));
		types.add("update");
		assertFalse(profiler.hasOtherTypedActions(types, table));

		// Removes A1, A5 and A6 wherever they sit, leaving only the untyped names.
		profiler.removeAllTypedActions(table);
		assertFalse(profiler.hasTypedActions(table));
		assertEquals(Arrays.asList("A2", "A3", "A4"), Arrays.asList(profiler.getReferencedActionNames()));
	}

	@Test
	public void resetOrderGroupsAndOtherwiseProfilersReachTheStatedParts() throws Exception {
		BindingProfiler profiler = sample();
		profiler.resetOrderGroups();
		// An order group is still returned after the reset, but it is no longer valid.
		assertFalse(profiler.getOrderGroup().isValid());
		BindingProfiler inline = (BindingProfiler) ((IRuleBinding) profiler.getIRuleBindings().firstElement()).getBindingList()
			.getIBindingProfilers().firstElement();
		assertFalse(inline.getOrderGroup().isValid());

		BindingProfiler other = profiler("");
		// The otherwise list becomes just the new profiler, so Ref3 drops out. The new profiler's
		// own name P is not a reference, so it is not listed either.
		profiler.resetOtherwiseProfilers(other);
		assertEquals(Arrays.asList(new Object[] { other }), profiler.getOtherwiseProfilers());
		assertEquals(Arrays.asList("Ref1", "Ref2"), Arrays.asList(profiler.getReferencedProfilerNames()));
	}

	@Test
	public void pseudoCopyTakesOverThePartsKeepsTheFirstAndNonEmptyBindingsAndResetsTheSource() throws Exception {
		// Two of the three bindings are empty, yet the copy ends with 2, so not every empty
		// binding is dropped.
		BindingProfiler source = profiler("<ruleBinding/><ruleBinding><actions><action name=\"A1\"/></actions></ruleBinding><ruleBinding/>"
			+ "<otherwiseActions><action name=\"A4\"/></otherwiseActions>" + ORDER);
		// Kept so that assertSame can show the copy takes over these very objects.
		OrderGroup order = source.getOrderGroup();
		ConditionalActionList otherwise = source.getOtherwiseList();
		BindingProfiler copy = new BindingProfiler();
		copy.pseudoCopyFrom(source);

		assertEquals(2, copy.getIRuleBindings().size());
		assertTrue(source.getIRuleBindings().isEmpty());
		assertSame(order, copy.getOrderGroup());
		assertNull(source.getOrderGroup());
		assertSame(otherwise, copy.getOtherwiseList());
		// A source with no bindings leaves the copy's two bindings in place.
		copy.pseudoCopyFrom(new BindingProfiler());
		assertEquals(2, copy.getIRuleBindings().size());
	}

	@Test
	public void profilerIsValidOnlyWithValidBindingsAndAValidOtherwiseList() throws Exception {
		// A lone profiler reference is enough for validity. No binding, empty actions, an action
		// with an empty name, or an empty inline profiler in otherwise each make it invalid.
		assertTrue(profiler("<ruleBinding><actions><profiler name=\"R\"/></actions></ruleBinding>").isValid());
		assertFalse(profiler("").isValid());
		assertFalse(profiler("<ruleBinding><actions/></ruleBinding>").isValid());
		assertFalse(profiler("<ruleBinding><actions><action name=\"\"/></actions></ruleBinding>").isValid());
		assertFalse(profiler("<ruleBinding><actions><action name=\"A\"/></actions></ruleBinding>"
			+ "<otherwiseActions><bindingProfiler/></otherwiseActions>").isValid());
	}
}
