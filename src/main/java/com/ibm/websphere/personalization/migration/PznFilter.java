package com.ibm.websphere.personalization.migration;

import java.util.Properties;

/**
 * Component specific filter for PZN portlets. 
 * This class maps the PZN portlet webapp names, parameters and URLs
 * to their updated forms. 
 */


public class PznFilter extends WebAppFilter
{
   
   
   public PznFilter()
   {
   }
   
   public String getUpdatedWebappName(String webappName)
   {

      
      // Old names map to their "pzn.6" forms. "pzn.6" names map to themselves, and any other name
      // is returned unchanged.
      if (webappName.equals("pzn.author.1001")) { return "pzn.6.author.1001"; }
      if (webappName.equals("pzn.ruleportlet.1001")) { return "pzn.6.ruleportlet.1001"; }
      if (webappName.equals("pzn.6.author.1001")) { return "pzn.6.author.1001"; }
      if (webappName.equals("pzn.6.ruleportlet.1001")) { return "pzn.6.ruleportlet.1001"; }
      return webappName;
   }   

   public String[] getUpdatedWebapps()
   {
      // This list holds the same four names that getUpdatedWebappName and getURL recognise.
      return new String[] { "pzn.author.1001",
                            "pzn.ruleportlet.1001",
                            "pzn.6.author.1001",
                            "pzn.6.ruleportlet.1001" };
   }
   
      
   /**
    * Determine how to process the parameters for a currently
    * installed portlet instance.
    * 
    */
   public Properties updateParameters(String webappName, Properties importedParams)
   {
      // For webapps outside both branches, the same Properties object is returned untouched.
      Properties updatedProps = importedParams;
      

      // For the author portlets, only the converted caf. properties are kept.

      if (webappName.startsWith("pzn.author.1001.1") || webappName.startsWith("pzn.author.1001.2"))
      {
         // A new set is built, so every imported parameter except the two converted flags is
         // dropped.
         updatedProps = new Properties();
         
         // Only the CDATA-wrapped literal counts as true; a plain "true" is not converted.
         if (importedParams.getProperty("pzn.showPrefixedNames","false").equals("<![CDATA[true]]>"))
         {
            updatedProps.setProperty("caf.showPrefixedNames", "<![CDATA[true]]>");
         } 
         
         if (importedParams.getProperty("pzn.allowConfiguration","false").equals("<![CDATA[true]]>"))
         {
            updatedProps.setProperty("caf.forcePluginConfiguration", "<![CDATA[true]]>");
         }
         
      }
      
      
      // Change any instances of pzn.showPrefixedNames and pzn.allowConfiguration
      // to their caf. counterparts for the ruleportlets.
      
      else if (webappName.startsWith("pzn.ruleportlet.1001.1"))
      {
         // updatedProps is the caller's importedParams object here, so these edits change the
         // caller's Properties in place.
         if (importedParams.getProperty("pzn.showPrefixedNames","false").equals("<![CDATA[true]]>"))
         {
            updatedProps.setProperty("caf.showPrefixedNames", "<![CDATA[true]]>");
            updatedProps.remove("pzn.showPrefixedNames");
         }
         
         if (importedParams.getProperty("pzn.allowConfiguration","false").equals("<![CDATA[true]]>"))
         {
            updatedProps.setProperty("caf.forcePluginConfiguration", "<![CDATA[true]]>");
            updatedProps.remove("pzn.allowConfiguration");
         }
         
         // A local destination with a non-empty template JSP is switched to the JSP destination. A
         // missing destination defaults to "jsp" and is left alone.
         if (importedParams.getProperty("Show details at this destination","jsp").equals("<![CDATA[local]]>")
             && !importedParams.getProperty("Location of the template JSP","").equals(""))
         {
            importedParams.setProperty("Show details at this destination", "<![CDATA[jsp]]>");
         }
         
         
         // Mark the configuration version number for removal.  
         updatedProps.setProperty("Configuration format version", REMOVE);
      }
      

      return  updatedProps;
      
       
   }
   
   
   /**
    * Provides the url for any static links which need to be modified.
    * 
    */
   public String getURL(String webappName, String currentURL)
   {
      // Old and new names resolve to the same installed war path. Any other webapp keeps
      // currentURL.
      if (webappName.equals("pzn.6.author.1001") || 
          webappName.equals("pzn.author.1001"))
      {
         return "file://localhost/$server_root$/pzn/prereq.pzn/installedApps/Personalization_Workspace.ear/pznauthorportlet.war";
      }
                 
      else if (webappName.equals("pzn.6.ruleportlet.1001") || 
               webappName.equals("pzn.ruleportlet.1001"))
      {
         return "file://localhost/$server_root$/pzn/prereq.pzn/installedApps/Personalization_Lists.ear/pznruleportlet.war";
      }

      
      else return currentURL;
   }

}
