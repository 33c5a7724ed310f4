package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import org.xml.sax.SAXException;

/**
 * Base of the exporters, which write the data of a Pzn version to the export directory.
 */
public abstract class PznExporter
{
   protected PznMigrationConfig config;

   public PznExporter(PznMigrationConfig config)
   {
      this.config = config;
   }

   /**
    * Returns the directory named by the exportDir argument, created when it is missing.
    * @return File the export directory
    */
   public File getExportDirectory()
   {
      File dir = new File(config.getArgument("exportDir"));
      dir.mkdirs();
      return dir;
   }

   /**
    * Exports all the data to the export directory.
    * @param config the settings of this run
    */
   public abstract void exportData(PznMigrationConfig config) throws IOException, SAXException, SQLException;
}
