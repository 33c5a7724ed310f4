package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * An object read from a legacy file by SAX events and written to the export directory.
 */
public abstract class MigrationObject
{
   protected PznMigrationConfig config;

   public MigrationObject(PznMigrationConfig config)
   {
      this.config = config;
   }

   /**
    * Called for each start tag of the file.
    * @param name the local name of the element
    * @param atts the attributes of the element
    */
   public abstract void elementStart(String name, Attributes atts);

   /**
    * Called for each end tag of the file. Does nothing by default.
    * @param name the local name of the element
    */
   public void elementEnd(String name)
   {
   }

   /**
    * Called for the text of the file. Does nothing by default.
    * @param text the text
    */
   public void characters(String text)
   {
   }

   /**
    * Writes this object's file into the given directory.
    * @param dir the export directory
    */
   public abstract void writeData(File dir) throws IOException;

   /**
    * Creates the root element of a new document.
    * @param name the tag of the root element
    * @return Element the root element
    */
   protected Element createRootElement(String name) throws IOException
   {
      try
      {
         Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
         doc.appendChild(doc.createElement(name));
         return doc.getDocumentElement();
      }
      catch (ParserConfigurationException e)
      {
         throw new IOException(e);
      }
   }

   /**
    * Writes the document of the given root element to a file of the given directory.
    * @param root the root element
    * @param dir the export directory
    * @param fileName the name of the file
    */
   protected void writeXML(Element root, File dir, String fileName) throws IOException
   {
      try
      {
         TransformerFactory.newInstance().newTransformer().transform(new DOMSource(root.getOwnerDocument()),
                                                                      new StreamResult(new File(dir, fileName)));
      }
      catch (TransformerException e)
      {
         throw new IOException(e);
      }
   }
}
