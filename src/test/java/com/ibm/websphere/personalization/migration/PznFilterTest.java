/*
 * Checks how PznFilter maps web app names and URLs of the author and ruleportlet portlets, and how
 * updateParameters rewrites portlet parameters according to the web app id it is given.
 */
package com.ibm.websphere.personalization.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

public class PznFilterTest
{
   /**
    * A true value wrapped in CDATA; comparing against it shows values are expected back with their
    * wrapping kept.
    */
   static final String TRUE = "<![CDATA[true]]>";
   PznFilter filter = new PznFilter();

   @Test
   public void mapsNamesAndUrlsOfBothPortlets()
   {
      // An old author name gains ".6." after "pzn"; an already updated name and an unrelated name
      // come back unchanged.
      assertEquals("pzn.6.author.1001", filter.getUpdatedWebappName("pzn.author.1001"));
      assertEquals("pzn.6.ruleportlet.1001", filter.getUpdatedWebappName("pzn.6.ruleportlet.1001"));
      assertEquals("other", filter.getUpdatedWebappName("other"));
      // The old and updated author names lead to the same URL, and an unknown name gets back the
      // current URL it was given.
      assertEquals(filter.getURL("pzn.6.author.1001", null), filter.getURL("pzn.author.1001", null));
      assertTrue(filter.getURL("pzn.ruleportlet.1001", null).endsWith("/pznruleportlet.war"));
      assertEquals("current", filter.getURL("other", "current"));
   }

   @Test
   public void authorParametersAreRebuiltFromTheTwoConvertedFlagsAlone()
   {
      Properties params = new Properties();
      params.setProperty("pzn.allowConfiguration", TRUE);
      params.setProperty("pzn.showPrefixedNames", "true");
      params.setProperty("other", "x");
      // For an old author id a fresh set is expected holding only caf.forcePluginConfiguration
      // with the CDATA value, so the plain "true" flag and the other entry are dropped.
      Properties updated = filter.updateParameters("pzn.author.1001.2", params);
      assertEquals(1, updated.size());
      assertEquals(TRUE, updated.getProperty("caf.forcePluginConfiguration"));
   }

   @Test
   public void ruleportletParametersAreConvertedInPlace()
   {
      Properties params = new Properties();
      params.setProperty("pzn.showPrefixedNames", TRUE);
      params.setProperty("Show details at this destination", "<![CDATA[local]]>");
      params.setProperty("Location of the template JSP", "t.jsp");
      params.setProperty("Configuration format version", "1");
      // For the ruleportlet the same object comes back, with showPrefixedNames renamed under caf.,
      // "local" turned into "jsp" and the format version set to the REMOVE marker; four entries
      // remain.
      Properties updated = filter.updateParameters("pzn.ruleportlet.1001.1", params);
      assertSame(params, updated);
      assertEquals(TRUE, updated.getProperty("caf.showPrefixedNames"));
      assertEquals(null, updated.getProperty("pzn.showPrefixedNames"));
      assertEquals("<![CDATA[jsp]]>", updated.getProperty("Show details at this destination"));
      assertEquals(WebAppFilter.REMOVE, updated.getProperty("Configuration format version"));
      assertEquals(4, updated.size());
   }

   @Test
   public void webappOutsideBothBranchesIsUntouched()
   {
      Properties params = new Properties();
      params.setProperty("pzn.showPrefixedNames", TRUE);
      // An already updated author id matches neither branch, so the parameters come back as they
      // were.
      Properties updated = filter.updateParameters("pzn.6.author.1001.1", params);
      assertSame(params, updated);
      assertEquals(1, updated.size());
   }
}
