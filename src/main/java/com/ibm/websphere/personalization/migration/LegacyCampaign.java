/*
 * Reads a campaign file's start tags: the campaign element's attributes are kept, and each
 * contentSpot element is registered in LegacyContentSpot's shared map. writeData writes the kept
 * attributes as campaign-<project>-<name>.xml.
 */
package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

/**
 * A campaign (.cpn or .mcp file). Its attributes are exported, and its content spots are
 * registered with LegacyContentSpot.
 */
public class LegacyCampaign extends MigrationObject
{
   String projectName;
   Attributes campaignAtts = new AttributesImpl();

   public LegacyCampaign(PznMigrationConfig config, String projectName)
   {
      super(config);
      this.projectName = projectName;
   }

   public void elementStart(String name, Attributes atts)
   {
      if (name.equals("campaign"))
      {
         // The copy is needed because a SAX parser may reuse the Attributes object after the
         // callback returns.
         campaignAtts = new AttributesImpl(atts);
      }
      else if (name.equals("contentSpot"))
      {
         LegacyContentSpot.addSpot(atts.getValue("name"), atts.getValue("resourceCollection"));
      }
   }

   public void writeData(File dir) throws IOException
   {
      Element root = createRootElement("campaign");
      root.setAttribute("project", projectName);
      for (int i = 0; i < campaignAtts.getLength(); i++)
      {
         // A file attribute named project replaces the project value set above, since setAttribute
         // overwrites.
         root.setAttribute(campaignAtts.getQName(i), campaignAtts.getValue(i));
      }
      writeXML(root, dir, "campaign-" + projectName + "-" + campaignAtts.getValue("name") + ".xml");
   }
}
