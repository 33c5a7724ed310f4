package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * A content spot of a campaign, exported with its resource collection and that collection's
 * class.
 */
public class LegacyContentSpot extends MigrationObject
{
   /**
    * Spot name to resource collection name, in the order the spots were first seen.
    */
   static LinkedHashMap spots = new LinkedHashMap();

   String spotName;
   String projectName;

   public LegacyContentSpot(PznMigrationConfig config, String spotName, String projectName)
   {
      super(config);
      this.spotName = spotName;
      this.projectName = projectName;
   }

   /**
    * Forgets the spots of an earlier project.
    */
   public static void clearMappings()
   {
      spots.clear();
   }

   /**
    * Registers a spot of a campaign.
    * @param spotName the name of the spot
    * @param resourceCollection the name of the spot's resource collection
    */
   static void addSpot(String spotName, String resourceCollection)
   {
      spots.put(spotName, resourceCollection);
   }

   /**
    * Returns the names of the registered spots.
    * @return Iterator over the spot names
    */
   public static Iterator getSpots()
   {
      return spots.keySet().iterator();
   }

   /**
    * A content spot is built from the campaigns, not parsed from a file of its own.
    */
   public void elementStart(String name, Attributes atts)
   {
   }

   public void writeData(File dir) throws IOException
   {
      String collection = (String)spots.get(spotName);
      Element root = createRootElement("contentSpot");
      root.setAttribute("project", projectName);
      root.setAttribute("name", spotName);
      root.setAttribute("resourceCollection", collection);
      root.setAttribute("class", LegacyResourceCollection.getClassName(collection));
      writeXML(root, dir, "contentSpot-" + projectName + "-" + spotName + ".xml");
   }
}
