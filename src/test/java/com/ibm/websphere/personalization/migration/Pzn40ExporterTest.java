package com.ibm.websphere.personalization.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Pzn40ExporterTest
{
   @Rule
   public TemporaryFolder temp = new TemporaryFolder();

   String read(File dir, String name) throws Exception
   {
      return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
   }

   @Test
   public void mainExportsEveryObjectOfTheSampleProject() throws Exception
   {
      File exportDir = new File(temp.getRoot(), "export");
      String project = new File(getClass().getResource("/sample/project.xml").toURI()).getPath();
      PrintStream stdout = System.out;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      System.setOut(new PrintStream(out, true));
      try
      {
         Pzn40Exporter.main(new String[] { "-DexportDir=" + exportDir, "-Ddebug=true", project });
      }
      finally
      {
         System.setOut(stdout);
      }

      String[] files = exportDir.list();
      Arrays.sort(files);
      assertEquals(11, files.length);
      assertEquals(Arrays.asList("campaign-Portal-Spring.xml", "campaign-Portal-Summer.xml",
                                 "contentSpot-Portal-Deals.xml", "contentSpot-Portal-Sidebar.xml",
                                 "resourceCollection-Portal-News.xml", "resourceCollection-Portal-Offers.xml",
                                 "rule-Portal-GoldNews.xml", "rule-Portal-TagGold.xml", "rule-Portal-VisitorType.xml"),
                   Arrays.asList(files).subList(0, 9));
      assertTrue(files[9].matches("ruleMapping-\\d+\\.xml") && files[10].matches("ruleMapping-\\d+\\.xml"));

      assertTrue(read(exportDir, "resourceCollection-Portal-News.xml").contains(
         "class=\"com.acme.News\" name=\"News\" project=\"Portal\"><property name=\"title\" type=\"java.lang.String\"/>"));
      assertTrue(read(exportDir, "campaign-Portal-Spring.xml").contains(
         "<campaign end=\"2004-06-30\" name=\"Spring\" project=\"Portal\" start=\"2004-03-01\"/>"));
      assertTrue(read(exportDir, "contentSpot-Portal-Deals.xml").contains(
         "<contentSpot class=\"com.acme.Offer\" name=\"Deals\" project=\"Portal\" resourceCollection=\"Offers\"/>"));
      assertTrue(read(exportDir, "rule-Portal-VisitorType.xml").contains(
         "<value propertyType=\"date\" propertyTypeJava=\"java.sql.Date\">2004-03-01</value>"));
      String mappings = read(exportDir, files[9]) + read(exportDir, files[10]);
      assertTrue(mappings.contains("<ruleMappings campaign=\"Spring\"><ruleMapping contentSpot=\"Sidebar\" rule=\"GoldNews\"/>"));

      String log = out.toString();
      assertTrue(log.contains("Exporting resource collection News.hrf"));
      assertTrue(log.contains("Exporting campaign Summer.mcp"));
      assertTrue(log.contains("Exporting rule TagGold.act"));
      assertTrue(log.contains("Exporting content spot Sidebar"));
      assertTrue(log.contains("Exporting rule mappings for Spring.cpn"));
      assertFalse(log.contains("notes.txt"));
   }

   @Test
   public void withoutProjectFileTheStartPrintsUsageAndEndsWithStatus1() throws Exception
   {
      String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
      Process process = new ProcessBuilder(java, "-cp", new File("target/classes").getAbsolutePath(),
                                           Pzn40Exporter.class.getName(), "-DexportDir=" + temp.getRoot())
         .redirectErrorStream(true).start();
      String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      assertEquals(1, process.waitFor());
      assertTrue(output.startsWith("Usage: Pzn40Exporter -DexportDir=DIR"));
   }
}
