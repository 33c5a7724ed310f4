package com.ibm.websphere.personalization.migration;

import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.BindingProfiler;
import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ConditionGroup;
import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.LimitStatement;
import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.OrderGroup;
import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact;
import com.ibm.websphere.personalization.xml.DTDClassLoaderEntityResolver;

import java.io.File;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Rewrites a rule file through the 4.0 rule model. Elements the model knows are read into model
 * objects and generated anew; all other nodes are copied as they are.
 */
public class RuleMigrator
{
   ConditionGroup conditionTags = new ConditionGroup();

   /**
    * Returns the migrated rule of the given file as XML text.
    * @param path the rule file
    * @return String the migrated rule
    */
   public String migrateRule(String path) throws Exception
   {
      DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      builder.setEntityResolver(new DTDClassLoaderEntityResolver());
      Document source = builder.parse(new File(path));
      // Whitespace-only text is dropped, so the copied parts are laid out like the generated ones.
      dropWhitespace(source.getDocumentElement());
      Document target = builder.newDocument();
      copy(source.getDocumentElement(), target);
      StringWriter out = new StringWriter();
      TransformerFactory.newInstance().newTransformer().transform(new DOMSource(target), new StreamResult(out));
      return out.toString();
   }

   void dropWhitespace(Node node)
   {
      Node child = node.getFirstChild();
      while (child != null)
      {
         Node next = child.getNextSibling();
         if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0)
         {
            node.removeChild(child);
         }
         else
         {
            dropWhitespace(child);
         }
         child = next;
      }
   }

   void copy(Node node, Node parent)
   {
      Document target = parent.getNodeType() == Node.DOCUMENT_NODE ? (Document)parent : parent.getOwnerDocument();
      RuleArtifact artifact = null;
      if (node.getNodeType() == Node.ELEMENT_NODE)
      {
         artifact = createArtifact(((Element)node).getTagName());
      }
      if (artifact != null)
      {
         artifact.initializeFromDOM((Element)node);
         artifact.generateToDOMParent(parent);
      }
      else
      {
         Node copy = parent.appendChild(target.importNode(node, false));
         for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
         {
            copy(child, copy);
         }
      }
   }

   /**
    * Returns a model object for the given tag, or null when the model has none.
    */
   RuleArtifact createArtifact(String tag)
   {
      RuleArtifact condition = (RuleArtifact)conditionTags.createIConditionStatement(tag);
      if (condition != null)
      {
         return condition;
      }
      if (tag.equals("bindingProfiler"))
      {
         return new BindingProfiler();
      }
      if (tag.equals("orderStatements"))
      {
         return new OrderGroup();
      }
      if (tag.equals("limitStatement"))
      {
         return new LimitStatement();
      }
      return null;
   }
}
