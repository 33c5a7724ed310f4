/*
 * Collects a campaign's rule mappings from start tags: the campaign element gives the campaign
 * name, and each ruleMapping element adds a contentSpot/rule pair in document order. writeData
 * writes the pairs as ruleMapping children of a ruleMappings root in ruleMapping-<id>.xml, so the
 * id, not the campaign name, keeps the files apart.
 */
package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * The rule mappings of a campaign: which rule fills which content spot.
 */
public class LegacyRuleMapping extends MigrationObject
{
   String id;
   String campaignName;
   /**
    * Each mapping as a pair { contentSpot, rule }.
    */
   ArrayList mappings = new ArrayList();

   public LegacyRuleMapping(PznMigrationConfig config, String id)
   {
      super(config);
      this.id = id;
   }

   public void elementStart(String name, Attributes atts)
   {
      if (name.equals("campaign"))
      {
         // If several campaign elements appear, the last one's name is kept.
         campaignName = atts.getValue("name");
      }
      else if (name.equals("ruleMapping"))
      {
         // The values are read out as strings during the callback, so no copy of the Attributes
         // object is needed here.
         mappings.add(new String[] { atts.getValue("contentSpot"), atts.getValue("rule") });
      }
   }

   public void writeData(File dir) throws IOException
   {
      Element root = createRootElement("ruleMappings");
      root.setAttribute("campaign", campaignName);
      for (int i = 0; i < mappings.size(); i++)
      {
         String[] mapping = (String[])mappings.get(i);
         Element element = root.getOwnerDocument().createElement("ruleMapping");
         element.setAttribute("contentSpot", mapping[0]);
         element.setAttribute("rule", mapping[1]);
         root.appendChild(element);
      }
      writeXML(root, dir, "ruleMapping-" + id + ".xml");
   }
}
