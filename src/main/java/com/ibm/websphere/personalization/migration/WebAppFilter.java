package com.ibm.websphere.personalization.migration;

import java.util.Properties;

/**
 * Base of the component filters that the portal migration loads to update the webapps of a
 * component: their names, parameters and URLs.
 */
public abstract class WebAppFilter
{
   /**
    * The parameter value that marks a parameter for removal.
    */
   public static final String REMOVE = "WebAppFilter.REMOVE";

   /**
    * Returns the updated name of the given webapp.
    */
   public abstract String getUpdatedWebappName(String webappName);

   /**
    * Returns the names of the webapps this filter updates.
    */
   public abstract String[] getUpdatedWebapps();

   /**
    * Returns the updated parameters of a portlet; a parameter whose value is REMOVE is to be
    * removed.
    */
   public abstract Properties updateParameters(String webappName, Properties importedParams);

   /**
    * Returns the URL of the given webapp.
    */
   public abstract String getURL(String webappName, String currentURL);
}
