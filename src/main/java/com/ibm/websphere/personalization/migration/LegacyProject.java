package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * A 4.0 project file: the project's name and the folders of its resource collections, campaigns
 * and rules.
 */
public class LegacyProject extends MigrationObject
{
   String name;
   ArrayList resourcePaths = new ArrayList();
   ArrayList campaignPaths = new ArrayList();
   ArrayList rulePaths = new ArrayList();

   public LegacyProject(PznMigrationConfig config)
   {
      super(config);
   }

   public void elementStart(String name, Attributes atts)
   {
      if (name.equals("project"))
      {
         this.name = atts.getValue("name");
      }
      else if (name.equals("resources"))
      {
         resourcePaths.add(atts.getValue("path"));
      }
      else if (name.equals("campaigns"))
      {
         campaignPaths.add(atts.getValue("path"));
      }
      else if (name.equals("rules"))
      {
         rulePaths.add(atts.getValue("path"));
      }
   }

   /**
    * The project is not exported itself; its name goes into each exported object.
    */
   public void writeData(File dir)
   {
   }

   public String getName()
   {
      return name;
   }

   public ArrayList getResourcePaths()
   {
      return resourcePaths;
   }

   public ArrayList getCampaignPaths()
   {
      return campaignPaths;
   }

   public ArrayList getRulePaths()
   {
      return rulePaths;
   }
}
