/*
 * Read parses a string with a default DocumentBuilderFactory and hands the root element to
 * initializeFromDOM. Write lets the artifact add its element to an empty Document and serializes
 * it with an identity Transformer. Together they give the round trips that the model tests compare
 * as plain strings.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Reads model objects from rule XML and writes them back, for the model tests.
 */
class RuleXml {

	/**
	 * Returns the same artifact it was given, so callers cast it back to its own type.
	 */
	static RuleArtifact read(RuleArtifact artifact, String xml) throws Exception {
		artifact.initializeFromDOM(DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new InputSource(new StringReader(xml))).getDocumentElement());
		return artifact;
	}

	static String write(RuleArtifact artifact) throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// The Document itself is the parent, so the artifact's element becomes the root that gets
		// serialized.
		artifact.generateToDOMParent(document);
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		// Leaves out the declaration, so the output compares directly with bare element XML.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter out = new StringWriter();
		transformer.transform(new DOMSource(document), new StreamResult(out));
		return out.toString();
	}

	/** A bean value as StatementValue writes it, every attribute present. */
	static String bean(String beanName, String propertyName, String typeJava) {
		// Empty attributes appear as "", so one string can serve as both input and expected output
		// in exact comparisons.
		return "<value beanName=\"" + beanName + "\" propertyName=\"" + propertyName + "\" propertyType=\"\" propertyTypeJava=\""
			+ typeJava + "\" pznContextId=\"\" resourceCollection=\"\"/>";
	}
}
