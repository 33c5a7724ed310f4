package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

/**
 * A binding profiler, written under the "bindingProfiler" tag with its name, if any, as an
 * attribute. Its bindings are RuleBindings.
 */
public class BindingProfiler extends AbstractBindingProfiler {

	protected String name;

	/**
	 * Return the tag name of this artifact.
	 */
	public String getDefaultTagName() {
		return "bindingProfiler";
	}

	/**
	 * Return the tag name of the rule bindings.
	 */
	public String getChildBindingTagName() {
		return "ruleBinding";
	}

	/**
	 * Create an empty rule binding.
	 */
	public IRuleBinding createRuleBinding() {
		return new RuleBinding();
	}

	/**
	 * Create an empty rule binding written under the given tag name.
	 */
	public IRuleBinding createRuleBinding(String tagName) {
		RuleBinding binding = new RuleBinding();
		binding.setTagName(tagName);
		return binding;
	}

	/**
	 * Write the name attribute, then the parts of the profiler.
	 */
	public void generateContentsToDOM(Element parent) {
		if (name != null && name.length() > 0) {
			parent.setAttribute("name", name);
		}
		super.generateContentsToDOM(parent);
	}

	/**
	 * Read the name attribute, then the parts of the profiler.
	 */
	public void initializeFromDOM(Element element) {
		name = element.getAttribute("name");
		super.initializeFromDOM(element);
	}
}
