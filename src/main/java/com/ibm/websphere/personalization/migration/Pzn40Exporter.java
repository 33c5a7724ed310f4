/*
 * Exports a legacy personalization project: the project XML is parsed with SAX, then every
 * resource collection, campaign and rule file found in the folders it lists is parsed and written
 * into the export directory. The class is its own SAX content handler and forwards element and
 * text events to whatever MigrationObject sits in currentObject, so that field is replaced before
 * each parse. The steps run in a fixed order: resource collections, campaigns, rules, the content
 * spots named by LegacyContentSpot.getSpots, then rule mappings from a second pass over the
 * campaign files. Rule files that fail to migrate are skipped, and the first such failure is
 * thrown only after every other step has finished.
 */
package com.ibm.websphere.personalization.migration;

import com.ibm.websphere.personalization.xml.DTDClassLoaderEntityResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class exports data from the 4.0 version of Pzn
 */
public class Pzn40Exporter extends PznExporter  implements ContentHandler
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Acme Corp, 5724-E76 and 5724-E77, " +
                                           "(C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. " +
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
                                           "by GSA ADP Schedule Contract with Acme Corp.";     
   /**
    * Receives every content event of the parse in progress; each step assigns a fresh object to it
    * just before calling parse.
    */
   MigrationObject currentObject;
   /**
    * Project XML paths, exported by exportData in the order they were added.
    */
   ArrayList projects = new ArrayList();
   /**
    * One migrator is shared by every rule file of every project.
    */
   RuleMigrator migrator = new RuleMigrator();
   
   public Pzn40Exporter(PznMigrationConfig config)
   {
      super(config);
   }

    /**
     * The remaining ContentHandler events are ignored, so only element starts, element ends and
     * text reach currentObject.
     */
    public void setDocumentLocator(Locator locator) {}
    public void startDocument() {}
    public void endDocument() {}
    public void startPrefixMapping(String prefix, String uri) {}
    public void endPrefixMapping(String prefix) {}
    public void skippedEntity(String name) {}
    public void processingInstruction(String target, String data) {}
    public void ignorableWhitespace(char[] ch, int start, int length) {}
    
    /**
     * A SAX parser may split one run of text into several calls, so currentObject can receive a
     * value in pieces.
     */
    public void characters(char[] ch, int start, int length)
    {
       currentObject.characters(new String(ch, start, length));
    }

    /**
     * The local name is passed rather than qName because the factory is namespace aware, so
     * prefixes do not change the element name seen.
     */
    public void startElement(String uri, String localName, String qName, Attributes atts)
    {
       currentObject.elementStart(localName, atts);
    }
    
    public void endElement(String uri, String localName, String qName)
    {
       currentObject.elementEnd(localName);       
    }

    /**
     * Writes every object of one project into dir; any parse or I/O error outside rule migration
     * stops the export at once.
     */
    public void exportProject(PznMigrationConfig config, File dir, String projectXmlPath) throws SAXException, FileNotFoundException, IOException, SQLException
    {
      XMLReader xmlReader;
        try
        {
            // A new reader is built for each project and reused for all of that project's files.
            SAXParserFactory f = SAXParserFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true); 
            xmlReader = f.newSAXParser().getXMLReader();
        }
        catch (ParserConfigurationException e)
        {
            throw new RuntimeException(e);
        }

      FileReader projectReader = new FileReader(projectXmlPath);
      LegacyProject project = new LegacyProject(config);
      currentObject = project;

      // DTD and external entity lookups are routed through DTDClassLoaderEntityResolver instead of
      // the default resolution.
      xmlReader.setEntityResolver(new DTDClassLoaderEntityResolver());
      xmlReader.setContentHandler(this);
      // This parse fills the LegacyProject with its name and its resource, campaign and rule
      // paths, which the steps below read.
      xmlReader.parse(new InputSource(projectReader));
      projectReader.close();

      // The listed paths are relative to the folder holding the project XML, which is the current
      // directory for a bare file name.
      File projectDir = new File((new File(projectXmlPath)).getAbsoluteFile().getParent());

      //resource collections
      LegacyResourceCollection.clearMappings();
      ArrayList paths = project.getResourcePaths();
      for (int i = 0; i < paths.size(); i++)
      {
         // For projectXmlPath "proj/site.xml" and a listed path "res", the folder searched is the
         // absolute form of proj/res.
         File resDir = new File(projectDir + File.separator + paths.get(i));
         // A path that names no directory holds nothing to export.
         File[] files = resDir.isDirectory() ? resDir.listFiles() : new File[0];
         for (int j = 0; j < files.length; j++)
         {
            // Suffixes are compared in lower case, so "Home.HRF" is exported as well.
            if (files[j].getName().toLowerCase().endsWith(".hrf"))
            {
               if (config.debugEnabled())
               {
                  System.out.println("Exporting resource collection " + files[j].getName());
               }
               // Each collection object is tagged with the project name, parsed from its file and
               // then written on its own.
               currentObject = new LegacyResourceCollection(config, project.getName());
               FileReader rcReader = new FileReader(files[j]);
               xmlReader.parse(new InputSource(rcReader));
               rcReader.close();
               currentObject.writeData(dir);
            }
         }
      }

      //campaigns
      LegacyContentSpot.clearMappings();
      paths = project.getCampaignPaths();
      for (int i = 0; i < paths.size(); i++)
      {
         File campDir = new File(projectDir + File.separator + paths.get(i));
         // A campaign file matches on either of two suffixes, again ignoring case.
         File[] files = campDir.isDirectory() ? campDir.listFiles() : new File[0];
         for (int j = 0; j < files.length; j++)
         {
            if (files[j].getName().toLowerCase().endsWith(".cpn") 
             || files[j].getName().toLowerCase().endsWith(".mcp"))
            {
               if (config.debugEnabled())
               {
                  System.out.println("Exporting campaign " + files[j].getName());
               }
               currentObject = new LegacyCampaign(config, project.getName());
               FileReader campReader = new FileReader(files[j]);
               xmlReader.parse(new InputSource(campReader));
               campReader.close();
               currentObject.writeData(dir);
            }
         }
      }

      //rules
      Exception ruleFailure = null;
      // Rule files match on three suffixes, ignoring case.
      paths = project.getRulePaths();
      for (int i = 0; i < paths.size(); i++)
      {
         File rulesDir = new File(projectDir + File.separator + paths.get(i));
         File[] files = rulesDir.isDirectory() ? rulesDir.listFiles() : new File[0];
         for (int j = 0; j < files.length; j++)
         {
            if (files[j].getName().toLowerCase().endsWith(".act") 
             || files[j].getName().toLowerCase().endsWith(".clf") 
             || files[j].getName().toLowerCase().endsWith(".rul"))
            {
                if (config.debugEnabled())
                {
                   System.out.println("Exporting rule " + files[j].getName());
                }
                // The rule is parsed twice: once by SAX for currentObject, then the migrator reads
                // the same file by its absolute path and the result is fed to processRuleXML.
                currentObject = new LegacyRule(config, project.getName());
                FileReader ruleReader = new FileReader(files[j]);
                xmlReader.parse(new InputSource(ruleReader));
                ruleReader.close();
                try
                 {
                   //this will parse the data from the older format and relatively format it in the newer format
                   ((LegacyRule)currentObject).processRuleXML(migrator.migrateRule(files[j].getAbsolutePath()));
                 }
                catch (Exception e)
                 {
                   // The trace is printed for every failing rule, not only the first.
                   e.printStackTrace();
                   // A rule that fails to migrate is not written. The rest of the project is
                   // exported, and then the export fails with the first such error.
                   if (ruleFailure == null)
                   {
                      ruleFailure = e;
                   }
                   // Skips writeData so a rule with a failed migration produces no output.
                   continue;
                 }
                currentObject.writeData(dir);
            }
         }
      }
     

      //content spot             
        Iterator iter = LegacyContentSpot.getSpots();
      // Content spots are written straight from their names; no file is parsed for them.
      while (iter.hasNext())
      {
         String spotName = (String)iter.next();
         if (config.debugEnabled())
         {
            System.out.println("Exporting content spot " + spotName);
         }
         currentObject = new LegacyContentSpot(config, spotName, project.getName());
         currentObject.writeData(dir);         
      }
      
      //rule mappings
      paths = project.getCampaignPaths();
      // The campaign files are parsed again here, this time into rule mapping objects.
      for (int i = 0; i < paths.size(); i++)
      {
         File campDir = new File(projectDir + File.separator + paths.get(i));
         File[] files = campDir.isDirectory() ? campDir.listFiles() : new File[0];
         for (int j = 0; j < files.length; j++)
         {
            if (files[j].getName().toLowerCase().endsWith(".cpn") 
             || files[j].getName().toLowerCase().endsWith(".mcp"))
            {
               if (config.debugEnabled())
               {
                  System.out.println("Exporting rule mappings for " + files[j].getName());
               }
               // The identifier is a random number in the range 0 to 10^12 as a string;
               // Math.random() returning 0.25 gives "250000000000".
               currentObject = new LegacyRuleMapping(config, Long.toString(Math.round(Math.random() * Math.pow(10, 12))));
               FileReader ruleMappingReader = new FileReader(files[j]);
               xmlReader.parse(new InputSource(ruleMappingReader));
               ruleMappingReader.close();
               currentObject.writeData(dir);
            }
         }
      }
      // The failure is raised only after content spots and rule mappings were written, with the
      // first rule error kept as its cause.
      if (ruleFailure != null)
      {
         throw new SAXException("A rule of " + projectXmlPath + " failed to migrate", ruleFailure);
      }
    }
    
    /**
     * Every project is written into the same export directory; an exception from one project stops
     * the loop, so later projects are not exported.
     */
    public void exportData(PznMigrationConfig config) throws IOException, SAXException, SQLException
    {
        for (int i = 0; i < projects.size(); i++)
        {
           exportProject(config, getExportDirectory(), (String)projects.get(i));          
        }
    }
    
    public void addProject(String project)
    {
       this.projects.add(project);
    }

    /**
     * Exports the project files given as general arguments into the directory of -DexportDir.
     */
    public static void main(String[] args) throws Exception
    {
       // Names are matched case-insensitively, so -DEXPORTDIR=out also sets exportDir, while the
       // value keeps its case.
       ArgumentParser config = new ArgumentParser(args);
       // Both at least one project file and an export directory are required; otherwise the usage
       // text is printed and the process exits with status 1.
       if (config.getGeneralArgs().isEmpty() || config.getArgument("exportDir") == null)
       {
          System.err.println("Usage: Pzn40Exporter -DexportDir=DIR [-Ddebug=true] PROJECT_FILE...");
          System.exit(1);
       }
       Pzn40Exporter exporter = new Pzn40Exporter(config);
       // The general arguments come from a HashSet, so a file named twice is exported once and the
       // project order is not fixed.
       Iterator iter = config.getGeneralArgs().iterator();
       while (iter.hasNext())
       {
          exporter.addProject((String)iter.next());
       }
       exporter.exportData(config);
    }
}
