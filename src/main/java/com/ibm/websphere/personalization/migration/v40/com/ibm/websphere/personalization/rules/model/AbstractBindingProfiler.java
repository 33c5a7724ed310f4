package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * This class represents the data model for an abstract binding profiler.
 * It extends RuleArtifact and partially implements IBindingProfiler.
 */
public abstract class AbstractBindingProfiler extends com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact implements com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IBindingProfiler {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
	private static final String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n" + //$NON-NLS-1$
												"© Copyright Acme Ltd.  2001, 2002"; //$NON-NLS-1$

	protected com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList alwaysActionList;
	protected com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList otherwiseList;
	protected com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.OrderGroup orderGroup;
	protected Vector ruleBindings;
	protected com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList excludeActionList;
	protected com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.LimitStatement limitStatement;

	/**
	 * Add a rule binding
	 */
	public void addRuleBinding(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding ruleBinding) {
		// getIRuleBindings creates the Vector on first use, so bindings can be added before any
		// DOM initialization. Bindings are appended in call order, and duplicates are not filtered
		// out.
		getIRuleBindings().addElement(ruleBinding);
	}

	/**
	 * Create an empty rule binding (of the correct type).
	 */
	public abstract com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding createRuleBinding();

	/**
	 * Generate the child nodes of the given Element in the RuleDefinition DOM.
	 */
	public void generateContentsToDOM(Element parent) {
		// This reads the field directly instead of calling getIRuleBindings, so generating output
		// never creates an empty Vector as a side effect. The order of the blocks below fixes the
		// order of the child elements: bindings, then otherwise, always, exclude, order and limit.
		if (ruleBindings != null) {
			Enumeration en = ruleBindings.elements();
			while (en.hasMoreElements()) {
				((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding) en.nextElement()).generateToDOMParent(parent);
			}
		}
		// Optional parts are written only when present and valid. An invalid list is left out of
		// the output without any error.
		if (otherwiseList != null && otherwiseList.isValid()) {
			otherwiseList.generateToDOMParent(parent);
		}
		if (alwaysActionList != null && alwaysActionList.isValid()) {
			alwaysActionList.generateToDOMParent(parent);
		}
		if (excludeActionList != null && excludeActionList.isValid()) {
			excludeActionList.generateToDOMParent(parent);
		}
		if (orderGroup != null && orderGroup.isValid()) {
			orderGroup.generateToDOMParent(parent);
		}
                if (limitStatement != null && limitStatement.isValid()) {
                        limitStatement.generateToDOMParent(parent);
                }
	}

	/**
	 * Get the action list.
	 */
	public com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList getAlwaysActionList() {
		return alwaysActionList;
	}

	/**
	 * Get the Vector of actions in the always action list.
	 * Returns null if there is no action list.
	 */
	public Vector getAlwaysActions() {
		// Null here means there is no always list, which differs from a list that has no actions.
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList list = getAlwaysActionList();
		if (list != null) return list.getActionRefs();
		return null;
	}

	/**
	 * Return the tag name of the rule binding for this profiler.
	 */
	public abstract String getChildBindingTagName();

	/**
	 * Get the rule bindings, creating an empty Vector if there is none yet.
	 */
	public Vector getIRuleBindings() {
		// This never returns null. Callers get the live Vector, so changes they make to it change
		// this profiler.
		if (ruleBindings == null)
			ruleBindings = new Vector();
		return ruleBindings;
	}

	/**
	 * Get the order group.
	 */
	public com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.OrderGroup getOrderGroup() {
		return orderGroup;
	}

	/**
	 * Get the Actions that this profiler has in its OtherwiseActions.
	 * @return 	the Vector of otherwise Actions, null if there is no otherwise list
	 */
	public Vector getOtherwiseActions() {
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList list = getOtherwiseList();
		if (list != null) return list.getActionRefs();
		return null;
	}

	/**
	 * Get the Vector of profilers in the otherwise list.
	 * Returns null if there is no otherwise list.
	 */
	public Vector getOtherwiseProfilers() {
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList list = getOtherwiseList();
		if (list != null) return list.getIBindingProfilers();
		return null;
	}

	/**
	 * Get the otherwise list.
	 */
	public com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList getOtherwiseList() {
		return otherwiseList;
	}

	/**
	 * This method answers true if any of the rule bindings, the otherwise list
	 * or the always list use actions that are not of the supplied type.
	 */
	public boolean hasOtherTypedActions(Vector types, Hashtable table) {
		// The loop stops at the first binding that answers true. The otherwise and always lists
		// are asked only when no binding did, so the result is an OR over the bindings and both
		// lists.
		boolean result = false;
		Enumeration en = getIRuleBindings().elements();
		while (!result && en.hasMoreElements()) {
			result = ((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding) en.nextElement()).hasOtherTypedActions(types,table);
		}
		if (!result) {
			com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList oList = getOtherwiseList();
			result = oList!= null && oList.hasOtherTypedActions(types,table);
			if (!result) {
				com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList aList = getAlwaysActionList();
				result = aList != null && aList.hasOtherTypedActions(types,table);
			}
		}
		return result;
	}

	/**
	 * This method answers true if any of the rule bindings, the otherwise list
	 * or the always list use actions of the given type(s).
	 */
	public boolean hasTypedActions(Hashtable types) {
		// This short-circuits the same way as hasOtherTypedActions: bindings first, then the
		// otherwise list, then the always list.
		boolean result = false;
		Enumeration en = getIRuleBindings().elements();
		while (!result && en.hasMoreElements()) {
			result = ((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding) en.nextElement()).hasTypedActions(types);
		}
		if (!result) {
			com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList oList = getOtherwiseList();
			result = oList!= null && oList.hasTypedActions(types);
			if (!result) {
				com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList aList = getAlwaysActionList();
				result = aList != null && aList.hasTypedActions(types);
			}
		}
		return result;
	}

	/**
	 * Initialize this object from the given XML/DOM Element.
	 */
	public void initializeFromDOM(Element element) {

		// create always actions list
		Element child = getDOMChildElement(element, "alwaysActions");
		// Every optional section is set to null when its element is missing, so initializing again
		// does not keep state from an earlier parse.
		if (child != null) {
			alwaysActionList = new com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList("alwaysActions");
			alwaysActionList.initializeFromDOM(child);
		}
		else {
			alwaysActionList = null;
		}

		// create exclude actions list
		child = getDOMChildElement(element, "excludeActions");
		if (child != null) {
			excludeActionList = new com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList("excludeActions");
			excludeActionList.initializeFromDOM(child);
		}
		else {
			excludeActionList = null;
		}
		
		// create otherwiseActions list
		child = getDOMChildElement(element, "otherwiseActions");
		if (child != null) {
			otherwiseList = new com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList("otherwiseActions");
			otherwiseList.initializeFromDOM(child);
		}
		else {
			otherwiseList = null;
		}

		// create order group
		child = getDOMChildElement(element, "orderStatements");
		if (child != null) {
			orderGroup = new com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.OrderGroup();
			orderGroup.initializeFromDOM(child);
		}
		else {
			orderGroup = null;
		}

                // create limit statement
                child = getDOMChildElement(element, "limitStatement");
                if (child != null) {
                        limitStatement = new com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.LimitStatement();
                        limitStatement.initializeFromDOM(child);
                }
                else {
                        limitStatement = null;
                }

		// create rule bindings
		ruleBindings = new Vector();
		Enumeration en = getDOMChildElements(element, getChildBindingTagName()).elements();
		while (en.hasMoreElements()) {
			Element el = (Element) en.nextElement();
			// The tag-name variant of createRuleBinding is used here, while pseudoCopyFrom uses
			// the no-argument variant.
			com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding binding = createRuleBinding(getChildBindingTagName());
			addRuleBinding(binding);
			binding.initializeFromDOM(el);
		}
	}

	/**
	 * Initialize the given binding as a pseudo copy of the active rule binding.
	 * This method is a no-op by default, and is provided to allow subclasses
	 * to override as needed.
	 */
	public void initializePseudoCopiedBinding(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding binding) {}

	/**
	 * Answer true if the supplied rule binding is the first rule binding in the current
	 * list (if any).
	 */
	public boolean isFirstRuleBinding(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding binding) {
		Vector list = getIRuleBindings();
		// Bindings are compared by identity, not equals. An empty list answers false.
		return list.size () > 0 && list.firstElement() == binding;
	}

	/**
	 * Return true if this object currently contains valid data.
	 * A profiler without rule bindings is not valid.
	 */
	public boolean isValid() {
		// With no bindings the result starts false, so such a profiler is invalid whatever its
		// otherwise list holds. The loop stops at the first invalid binding.
		Enumeration en = getIRuleBindings().elements();
		boolean result = en.hasMoreElements();
		while (result && en.hasMoreElements()) {
			result = ((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding) en.nextElement()).isValid();
		}
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList oList = getOtherwiseList();
		// An otherwise list without data does not affect validity. One with data can only turn a
		// valid result invalid, never the reverse.
		if (oList != null && oList.hasData()) {
			result = result && oList.isValid();
		}
		return result;
	}

	/**
	 * Make this profiler a pseudo copy of the given profiler.
	 * The given profiler's bindings are reset and the profiler itself is reset afterwards.
	 */
	public void pseudoCopyFrom(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IBindingProfiler profiler) {
		// A null profiler leaves this one unchanged.
		if (profiler != null) {
			boolean firstBinding = true;
			com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding copyBinding = null;
			Enumeration bindings = profiler.getIRuleBindings().elements();
			while (bindings.hasMoreElements()) {
				com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding binding = (com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding) bindings.nextElement();
				// Each source binding goes into a fresh binding from createRuleBinding(). The
				// copies are appended after any bindings this profiler already has.
				com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding activeBinding = createRuleBinding();
				activeBinding.pseudoCopyFrom(binding);
                                // createRuleBinding creates an empty binding
                                // check to see if the copy has any data 
                                // if so, add it to the profiler
                                // if it is empty and is not the first binding, 
                                // don't add it to the profiler
				if (firstBinding || !activeBinding.isEmpty()) {
                                        // a copy of the binding is added to the profiler
                                        initializePseudoCopiedBinding(activeBinding);
                                        // The first copied binding is kept even when empty. Later
                                        // empty copies are skipped.
                                        addRuleBinding(activeBinding);
                                        copyBinding = activeBinding;
				} 
                                binding.reset();
                                firstBinding = false;
			}
                        // if the last copied binding has data,
                        // append an empty binding after it
                        if (copyBinding != null && !copyBinding.isEmpty())
                                addRuleBinding(createRuleBinding());
                   

			// These hand over the source's own otherwise, always and order group objects, not
			// copies of them. The exclude list and limit statement are not taken over.
			setOtherwiseList(profiler.getOtherwiseList());
			setAlwaysActionList(profiler.getAlwaysActionList());
			setOrderGroup(profiler.getOrderGroup());
			// The source is reset only after its parts have been taken over. Its reset replaces
			// its bindings Vector and nulls its order group field; this profiler keeps the order
			// group object.
			profiler.reset();
		}
	}

	/**
	 * This method removes all actions of the given types from the rule bindings,
	 * the otherwise list, the always list and the exclude list.
	 */
	public void removeAllTypedActions(Hashtable types) {
		// Unlike hasTypedActions, removal also covers the exclude list.
		Enumeration en = getIRuleBindings().elements();
		while (en.hasMoreElements()) {
			((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding) en.nextElement()).removeAllTypedActions(types);
		}
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList oList = getOtherwiseList();
		if (oList != null) {
			oList.removeAllTypedActions(types);
		}
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList aList = getAlwaysActionList();
		if (aList != null) {
			aList.removeAllTypedActions(types);
		}
                com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList exList = getExcludeActionList();
                if (exList != null) {
                        exList.removeAllTypedActions(types);
                }
   	}

	/**
	 * Remove the given rule binding
	 */
	public void removeRuleBinding(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding ruleBinding) {
		// Vector.removeElement removes only the first element equal to the argument. A binding
		// that is not present is ignored.
		getIRuleBindings().removeElement(ruleBinding);
	}

	/**
	 * Implement RuleArtifact.reset.
	 */
	public void reset() {
		// reset all the bindings
		setIRuleBindings(new Vector());
		
		// reset otherwise list
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList oList = getOtherwiseList();
		// The bindings Vector above was replaced rather than cleared, so a Vector handed out
		// earlier by getIRuleBindings still holds the old bindings.
		if (oList != null) {
			oList.reset();
		}
		
		// reset always list
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList aList = getAlwaysActionList();
		// The otherwise and always lists keep their objects and are reset in place. The order
		// group is dropped instead. The exclude list and limit statement are left unchanged.
		if (aList != null) {
			aList.reset();
		}

		// reset order group
		setOrderGroup(null);
	}

	/**
	 * Reset the order groups of this object, its rule bindings and its otherwise list.
	 */
	public void resetOrderGroups() {

		// reset my order group
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.OrderGroup grp = getOrderGroup();
		// Here the order group is reset in place and kept, whereas reset() sets it to null.
		if (grp != null) grp.reset();

		// reset all the bindings
		Enumeration en = getIRuleBindings().elements();
		while (en.hasMoreElements()) {
			((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding) en.nextElement()).resetOrderGroups();
		}
	
		// reset otherwise list
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList oList = getOtherwiseList();
		if (oList != null) {
			oList.resetOrderGroups();
		}
	}

	/**
	 * Reset the profilers of the otherwise list (if any) using the given profiler.
	 */
	public void resetOtherwiseProfilers(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IBindingProfiler newValue) {
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList oList = getOtherwiseList();
		if (oList != null) {
			oList.resetProfilers(newValue);
		}
	}

	/**
	 * Set the action list.
	 */
	public void setAlwaysActionList(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList list) {
		alwaysActionList = list;
	}

	/**
	 * Set the rule bindings.
	 */
	public void setIRuleBindings(Vector newValue) {
		// The caller's Vector itself is stored. If null is passed, the next getIRuleBindings call
		// replaces it with a new empty Vector.
		this.ruleBindings = newValue;
	}

	/**
	 * Set the order group.
	 */
	public void setOrderGroup(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.OrderGroup grp) {
		orderGroup = grp;
	}

	/**
	 * Set this profiler's OtherwiseActions to the supplied Vector.
	 * Does nothing if there is no otherwise list.
	 * @param actions 	the Vector of Actions
	 */
	public void setOtherwiseActions(Vector actions) {
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList list = getOtherwiseList();
		if (list != null) {
			list.setActions(actions);
		}
	}

	/**
	 * Set this profiler's otherwise profilers to the supplied Vector.
	 * Does nothing if there is no otherwise list.
	 */
	public void setOtherwiseProfilers(Vector profilers) {

		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList list = getOtherwiseList();
		if (list != null) {
			list.setProfilers(profilers);
		}
	}

	/**
	 * Set the otherwise list.
	 */
	public void setOtherwiseList(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList list) {
		otherwiseList = list;
	}

	/**
	 * Answer whether this object represents an inline (vs. referenced) rule.
	 */
	public boolean isInline() {
		return false;
	}

	/**
	 * Return a String[] of all of the profiler names referenced by this profiler.
	 * This may contain duplicates.
	 */
	public String[] getReferencedProfilerNames() {
		// Starting from an empty array means the result is never null. Each non-empty contribution
		// is appended into a new array. For example, 2 names from a binding and then 3 from the
		// otherwise list give length 5, with the binding's names first. Duplicates are kept.
		String[] result = new String[0];
		Enumeration en = getIRuleBindings().elements();
		while (en.hasMoreElements()) {
			String[] otherNames = ((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding) en.nextElement()).getReferencedProfilerNames();
			if (otherNames != null && otherNames.length > 0) {
				String[] temp = new String[otherNames.length + result.length];
				System.arraycopy(result, 0, temp, 0, result.length);
				System.arraycopy(otherNames, 0, temp, result.length, otherNames.length);
				result = temp;
			}
		}
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList oList = getOtherwiseList();
		if (oList != null) {
			String[] otherNames = oList.getReferencedProfilerNames();
			if (otherNames != null && otherNames.length > 0) {
				String[] temp = new String[otherNames.length + result.length];
				System.arraycopy(result, 0, temp, 0, result.length);
				System.arraycopy(otherNames, 0, temp, result.length, otherNames.length);
				result = temp;
			}
		}
		return result;
	}

	/**
	 * Return a String[] of all of the action names referenced by this profiler.
	 * This may contain duplicates.
	 */
	public String[] getReferencedActionNames() {
		// Names are gathered in this order: bindings, otherwise list, exclude list, always list.
		// Profiler names above come only from the bindings and the otherwise list.
		String[] result = new String[0];
		Enumeration en = getIRuleBindings().elements();
		while (en.hasMoreElements()) {
			String[] otherNames = ((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding) en.nextElement()).getReferencedActionNames();
			if (otherNames != null && otherNames.length > 0) {
				String[] temp = new String[otherNames.length + result.length];
				System.arraycopy(result, 0, temp, 0, result.length);
				System.arraycopy(otherNames, 0, temp, result.length, otherNames.length);
				result = temp;
			}
		}
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList oList = getOtherwiseList();
		if (oList != null) {
			String[] otherNames = oList.getReferencedActionNames();
			if (otherNames != null && otherNames.length > 0) {
				String[] temp = new String[otherNames.length + result.length];
				System.arraycopy(result, 0, temp, 0, result.length);
				System.arraycopy(otherNames, 0, temp, result.length, otherNames.length);
				result = temp;
			}
		}
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList eList = getExcludeActionList();
                if (eList != null) {
                        String[] otherNames = eList.getReferencedActionNames();
                        if (otherNames != null && otherNames.length > 0) {
                                String[] temp = new String[otherNames.length + result.length];
                                System.arraycopy(result, 0, temp, 0, result.length);
                                System.arraycopy(otherNames, 0, temp, result.length, otherNames.length);
                                result = temp;
                        }
                }
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList aList = getAlwaysActionList();
                if (aList != null) {
                        String[] otherNames = aList.getReferencedActionNames();
                        if (otherNames != null && otherNames.length > 0) {
                                String[] temp = new String[otherNames.length + result.length];
                                System.arraycopy(result, 0, temp, 0, result.length);
                                System.arraycopy(otherNames, 0, temp, result.length, otherNames.length);
                                result = temp;
                        }
                }
		return result;
	}

	/**
	 * A profiler never reports itself as a reference to the given name.
	 */
	public boolean isReferenceTo(String referencedItemName) {
		return false;
	}

	/**
	 * Remove all references in this artifact to the resource with the given name.
	 */
	public void deleteReference(String referencedItemName) {
		// Deletion covers the bindings and the otherwise and always lists.
		Enumeration en = getIRuleBindings().elements();
		while (en.hasMoreElements()) {
			((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding) en.nextElement()).deleteReference(referencedItemName);
		}
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList oList = getOtherwiseList();
		if (oList != null) {
			oList.deleteReference(referencedItemName);
		}
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList aList = getAlwaysActionList();
		if (aList != null) {
			aList.deleteReference(referencedItemName);
		}
	}

	/**
	 * Rename all references in this artifact of the resource with the given name.
 	 */
	public void renameReference(String oldResourceName, String newResourceName) {
		// Renaming covers the same three parts as deleteReference.
		Enumeration en = getIRuleBindings().elements();
		while (en.hasMoreElements()) {
			((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding) en.nextElement()).renameReference(oldResourceName, newResourceName);
		}
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionalActionList oList = getOtherwiseList();
		if (oList != null) {
			oList.renameReference(oldResourceName, newResourceName);
		}
		com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionList aList = getAlwaysActionList();
		if (aList != null) {
			aList.renameReference(oldResourceName, newResourceName);
		}
	}

	/**
	 * Create an empty rule binding (of the correct type) for the given tag name.
	 */
	public abstract com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IRuleBinding createRuleBinding(String tagName);

        /**
   	 * Get the exclude action list.
   	 */
  	public ActionList getExcludeActionList() {
		return excludeActionList;
	}

        /**
   	 * Set the exclude action list and give it the exclude actions tag name.
   	 * @param excludeActionList the exclude action list
   	 */
	public void setExcludeActionList(ActionList excludeActionList) {
		this.excludeActionList = excludeActionList;
		// The tag name is forced, so the list is written as excludeActions whatever name it was
		// created with.
		if (excludeActionList != null)
			this.excludeActionList.setTagName("excludeActions");
	}

        /**
   	 * Get the Vector of actions in the exclude list.
   	 * Returns null if there is no exclude list.
   	 */
  	public Vector getExcludeActions() {
		ActionList list = getExcludeActionList();
		if (list != null) return list.getActionRefs();
		return null;
	}

        /**
   	 * Returns the LimitStatement.
   	 */
  	public LimitStatement getLimitStatement() {
		return limitStatement;
	}

        /**
   	 * Sets the LimitStatement.
   	 * @param limitStatement The LimitStatement to set
   	 */
	public void setLimitStatement(LimitStatement limitStatement) {
		// This stores a reference to the caller's object. Passing null means no limit element is
		// generated.
		this.limitStatement = limitStatement;
	}

}
