package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

/**
 * A resource collection (.hrf file): its name, class and properties.
 */
public class LegacyResourceCollection extends MigrationObject
{
   /**
    * Collection name to class name, for every collection parsed since the last clearMappings.
    */
   static HashMap classNames = new HashMap();

   String projectName;
   String name;
   String className;
   ArrayList properties = new ArrayList();

   public LegacyResourceCollection(PznMigrationConfig config, String projectName)
   {
      super(config);
      this.projectName = projectName;
   }

   /**
    * Forgets the collections of an earlier project.
    */
   public static void clearMappings()
   {
      classNames.clear();
   }

   /**
    * Returns the class of the named collection, or null when none was parsed.
    * @param collectionName the name of the collection
    * @return String the class name
    */
   static String getClassName(String collectionName)
   {
      return (String)classNames.get(collectionName);
   }

   public void elementStart(String name, Attributes atts)
   {
      if (name.equals("resourceCollection"))
      {
         this.name = atts.getValue("name");
         this.className = atts.getValue("class");
         classNames.put(this.name, this.className);
      }
      else if (name.equals("property"))
      {
         properties.add(new AttributesImpl(atts));
      }
   }

   public void writeData(File dir) throws IOException
   {
      Element root = createRootElement("resourceCollection");
      root.setAttribute("project", projectName);
      root.setAttribute("name", name);
      root.setAttribute("class", className);
      for (int i = 0; i < properties.size(); i++)
      {
         Attributes atts = (Attributes)properties.get(i);
         Element property = root.getOwnerDocument().createElement("property");
         property.setAttribute("name", atts.getValue("name"));
         property.setAttribute("type", atts.getValue("type"));
         root.appendChild(property);
      }
      writeXML(root, dir, "resourceCollection-" + projectName + "-" + name + ".xml");
   }
}
