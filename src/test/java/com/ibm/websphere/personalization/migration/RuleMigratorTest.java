/*
 * Checks RuleMigrator end to end: each test writes rule XML to a file in a temporary folder, runs
 * migrateRule on the file's absolute path and compares the returned string. The expected output is
 * compact, starts with DECLARATION and carries no DOCTYPE. The last test also checks
 * DTDClassLoaderEntityResolver on its own.
 */
package com.ibm.websphere.personalization.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.personalization.xml.DTDClassLoaderEntityResolver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RuleMigratorTest
{
   /**
    * Every migrated string is expected to start with exactly this, so exact comparisons must
    * include it.
    */
   static final String DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>";

   /**
    * JUnit creates a fresh folder before each test and deletes it afterwards, so files from one
    * test never meet another's.
    */
   @Rule
   public TemporaryFolder temp = new TemporaryFolder();

   /**
    * TemporaryFolder.newFile fails when the name already exists in the folder, so every call
    * within one test needs a distinct name.
    */
   String migrate(String name, String xml) throws Exception
   {
      File file = temp.newFile(name);
      Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
      return new RuleMigrator().migrateRule(file.getAbsolutePath());
   }

   @Test
   public void bindingProfilerKeepsEveryPartAndLeavesOutAnEmptyAlwaysList() throws Exception
   {
      String parts = "<ruleBinding><actions><profiler name=\"VisitorType\"/>"
         + "<bindingProfiler><ruleBinding><actions><action name=\"Inner\"/></actions></ruleBinding></bindingProfiler>"
         + "<action name=\"ShowGoldNews\"/></actions></ruleBinding>"
         + "<ruleBinding><actions><action name=\"ShowNews\"/></actions></ruleBinding>"
         + "<otherwiseActions><action name=\"ShowAll\"/></otherwiseActions>";
      String order = "<excludeActions><action name=\"Hide\"/></excludeActions>"
         + "<orderStatements direction=\"descending\"><resource beanName=\"News\" propertyName=\"date\"/></orderStatements>"
         + "<limitStatement>5</limitStatement>";
      // Newlines, indentation and an empty alwaysActions element appear here but not in the
      // expected string. The assertion therefore shows that both are dropped while every other
      // part keeps its order.
      String rule = "<bindingProfiler name=\"GoldNews\">\n  " + parts + "\n  <alwaysActions/>\n  " + order + "\n</bindingProfiler>";
      assertEquals(DECLARATION + "<bindingProfiler name=\"GoldNews\">" + parts + order + "</bindingProfiler>",
                   migrate("GoldNews.rul", rule));
   }

   @Test
   public void datesInPre352FormsComeOutIn352PatternsAndOthersStay() throws Exception
   {
      // Each row holds the Java type, the input text and the expected text. The first three use
      // compact forms, such as 20040301 becoming 2004-03-01; the last two are already in the
      // target form and must stay unchanged.
      String[][] cases = { { "java.sql.Date", "20040301", "2004-03-01" },
                           { "java.sql.Timestamp", "200403011530", "2004-03-01 15:30:00" },
                           { "java.sql.Time", "1530", "15:30:00" },
                           { "java.sql.Date", "2004-03-01", "2004-03-01" },
                           { "java.sql.Timestamp", "2004-03-01 15:30:00", "2004-03-01 15:30:00" } };
      for (int i = 0; i < cases.length; i++)
      {
         String value = "<value propertyType=\"date\" propertyTypeJava=\"" + cases[i][0] + "\">";
         // The index in the file name keeps newFile from failing on the second pass.
         String migrated = migrate("date" + i + ".clf", "<classifier name=\"C\"><profile><quantifiable>"
            + "<value beanName=\"Request\" propertyName=\"when\"/><operation>equals</operation>"
            + value + cases[i][1] + "</value></quantifiable></profile></classifier>");
         // The message names the Java type, so a failure shows which row broke.
         assertTrue(cases[i][0], migrated.contains(value + cases[i][2] + "</value>"));
      }
   }

   @Test
   public void entitiesAreResolvedFromADtdOnTheClassPath() throws Exception
   {
      // The temporary folder holds no dtd directory, so &gold; can only expand to Gold if the DTD
      // is found somewhere other than beside the file.
      String migrated = migrate("Tag.act", "<!DOCTYPE action SYSTEM \"dtd/rule-entities.dtd\">"
         + "<action name=\"Tag\"><note>&gold;</note></action>");
      assertEquals(DECLARATION + "<action name=\"Tag\"><note>Gold</note></action>", migrated);

      DTDClassLoaderEntityResolver resolver = new DTDClassLoaderEntityResolver();
      // The two system ids share an unrelated directory and differ only in the file name, so the
      // lookup goes by the file name. A null result lets a SAX parser fall back to the system id
      // itself.
      assertNotNull(resolver.resolveEntity(null, "file:///somewhere/rule-entities.dtd"));
      assertNull(resolver.resolveEntity(null, "file:///somewhere/missing.dtd"));
   }
}
