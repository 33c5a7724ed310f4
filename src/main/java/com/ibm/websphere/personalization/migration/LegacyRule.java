package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.xml.sax.Attributes;

/**
 * A rule (.act, .clf or .rul file), exported as RuleMigrator rewrote it.
 */
public class LegacyRule extends MigrationObject
{
   String projectName;
   String name;
   boolean rootSeen = false;
   String ruleXML;

   public LegacyRule(PznMigrationConfig config, String projectName)
   {
      super(config);
      this.projectName = projectName;
   }

   /**
    * Takes the rule's name from the root element.
    */
   public void elementStart(String name, Attributes atts)
   {
      if (!rootSeen)
      {
         this.name = atts.getValue("name");
         rootSeen = true;
      }
   }

   /**
    * Keeps the rule in its migrated form.
    * @param xml the migrated rule
    */
   public void processRuleXML(String xml)
   {
      this.ruleXML = xml;
   }

   public void writeData(File dir) throws IOException
   {
      Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, "rule-" + projectName + "-" + name + ".xml")), "UTF-8");
      try
      {
         out.write(ruleXML);
      }
      finally
      {
         out.close();
      }
   }
}
