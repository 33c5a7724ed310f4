package com.ibm.websphere.personalization.migration;

/**
 * The settings of a migration run.
 */
public interface PznMigrationConfig
{
   /**
    * Returns the value of the named argument, or null when it was not given.
    * @param paramName the name of the argument
    * @return String the value of the argument
    */
   public String getArgument(String paramName);

   /**
    * Returns true if debug statements should be sent to standard out.
    * @return boolean true for debug output
    */
   public boolean debugEnabled();
}
