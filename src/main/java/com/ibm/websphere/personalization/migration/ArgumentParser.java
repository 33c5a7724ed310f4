package com.ibm.websphere.personalization.migration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Helper class for parsing command line arguments.
 * 
 */
public class ArgumentParser implements PznMigrationConfig
{
   /**
    * Prefix that marks a name/value argument; in case-insensitive mode it is matched as "-d".
    */
   static final String ARG_PREFIX = "-D";
   
   HashMap params = new HashMap();
   HashMap properties = new HashMap();
   boolean caseSensitive;
   String searchPrefix;
   /**
    * Arguments without the prefix, kept as given; a repeated argument is stored once.
    */
   HashSet generalArgs = new HashSet();   
   
   /**
    * Constructor which will compile a list of the given arguments.
    * @param args the command line arguments
    */
   public ArgumentParser(String[] args)
   {
      // Argument names are case-insensitive by default.
      this(args, false);
   }
   
   /**
    * Constructor which will compile a list of the given arguments
    * and control case sensitivity.
    * @param args the command line arguments
    * @param caseSensitive true if works with case sensitive arguments
    */
   public ArgumentParser(String[] args, boolean caseSensitive)
   {
      this.caseSensitive = caseSensitive;
      if (this.caseSensitive)
      {
         this.searchPrefix = ARG_PREFIX;
      }
      else
      {
         this.searchPrefix = ARG_PREFIX.toLowerCase();
      }
      for (int i = 0; i < args.length; i++)
      {
         String argName = null;
         String argValue = null;
         String searchArg;
         if (caseSensitive)
         {
            searchArg = args[i];
         }
         else
         {
            // Only the name is lowercased. The value is cut from the untouched argument at the
            // same index, so it keeps its case.
            searchArg = args[i].toLowerCase();
         }
         if (searchArg.startsWith(searchPrefix))
         {
            if (searchArg.indexOf("=") != -1)
            {
               argName = searchArg.substring(searchPrefix.length(), searchArg.indexOf("="));
               if (searchArg.indexOf("=") + 1 < searchArg.length())
               {
                  // "-Dname=" leaves argValue null, so the fallback below stores "name=" as its
                  // value.
                  argValue = args[i].substring(searchArg.indexOf("=") + 1);
               }
            }
            else
            {
               // given only -Dparam was specified
               argName = searchArg.substring(searchPrefix.length());
            }
            if (argValue == null)
            {
               // no value given, so the text after the prefix is used
               argValue = args[i].substring(searchPrefix.length());
            }
            // A repeated name overwrites the earlier value.
            params.put(argName, argValue);
         }
         else
         {
            generalArgs.add(args[i]);
         }
      }
   }
   
   /**
    * Returns the value associated with the param name
    * @param paramName the name to return the value of
    * @return String the value associated with name
    */
   public String getArgument(String paramName)
   {
      if (!this.caseSensitive)
      {
         return (String)params.get(paramName.toLowerCase());
      }
      else
      {
         return (String)params.get(paramName);
      }
   }

   /**
    * Returns the set of arguments that don't start with -D
    * @return Set the general (non-name value) arguments
    */
   public Set getGeneralArgs()
   {
      return this.generalArgs;
   }
   
   /**
    * Sets the value of the property and stores so can retrieve later
    * @param propName the name of the property
    * @param propValue the value of the property
    */
   public void setProperty(String propName, String propValue)
   {
      // Property names are always lowercased, whatever caseSensitive is set to.
      this.properties.put(propName.toLowerCase(), propValue);
   }
   
   /**
    * Returns the property value with this name
    * @param propName the name of the property
    * @return the value of the property
    */
   public String getProperty(String propName)
   {
      return (String)properties.get(propName.toLowerCase());
   }
   
   /**
    * 0 means not yet read, 1 means on and 2 means off. The result is cached on the first call.
    */
   int debugMode = 0;
   
   /**
    * Returns the flag to indicate if debug statements should be 
    * sent to standard out.
    * @return boolean true if debug statements should be sent to standard out.
    */
   public boolean debugEnabled()
   {       
      if (debugMode == 0)
      {
         // The comparison is exact, so "-Ddebug=TRUE" leaves debug off even when names are
         // case-insensitive.
         debugMode = "true".equals(this.getArgument("debug")) ? 1 : 2;
      }
      return (debugMode == 1);
   }

}
