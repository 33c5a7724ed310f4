/*
 * Runs the exporter three ways: through main in this process with standard output captured, as a
 * separate java process started in a chosen working folder, and through the constructor,
 * addProject and exportData on a project written into a temporary folder. The tests check the
 * number and names of exported files, fragments of their XML, progress lines, the exit status and
 * output of the process, and what a failing rule leaves behind.
 */
package com.ibm.websphere.personalization.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

public class Pzn40ExporterTest
{
   @Rule
   public TemporaryFolder temp = new TemporaryFolder();

   String read(File dir, String name) throws Exception
   {
      // Reads an exported file whole, decoded as UTF-8.
      return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
   }

   @Test
   public void mainExportsEveryObjectOfTheSampleProject() throws Exception
   {
      File exportDir = new File(temp.getRoot(), "export");
      String project = new File(getClass().getResource("/sample/project.xml").toURI()).getPath();
      // Standard output is swapped so the progress lines can be checked, and restored in the
      // finally block so later tests print normally even if main throws.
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

      // File listing order is not fixed, so the names are sorted before positions are compared.
      String[] files = exportDir.list();
      Arrays.sort(files);
      // Nine files are named after project objects; the two ruleMapping files carry digits in
      // their names; since '-' sorts before 'M', every "rule-" name precedes them, so they take
      // the last two places.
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
      // The digits in the mapping file names are not known, so both files are searched together.
      String mappings = read(exportDir, files[9]) + read(exportDir, files[10]);
      assertTrue(mappings.contains("<ruleMappings campaign=\"Spring\"><ruleMapping contentSpot=\"Sidebar\" rule=\"GoldNews\"/>"));

      String log = out.toString();
      assertTrue(log.contains("Exporting resource collection News.hrf"));
      assertTrue(log.contains("Exporting campaign Summer.mcp"));
      assertTrue(log.contains("Exporting rule TagGold.act"));
      assertTrue(log.contains("Exporting content spot Sidebar"));
      assertTrue(log.contains("Exporting rule mappings for Spring.cpn"));
      // No progress line is expected to name notes.txt.
      assertFalse(log.contains("notes.txt"));
   }

   /** Starts the exporter in its own process in the given folder; answers its status and output. */
   String start(File dir, String... args) throws Exception
   {
      // The child runs on this test's own Java installation, and its class path is the compiled
      // main classes under target/classes, resolved against this test's working folder.
      String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
      ArrayList command = new ArrayList(Arrays.asList(java, "-cp", new File("target/classes").getAbsolutePath(),
                                                      Pzn40Exporter.class.getName()));
      command.addAll(Arrays.asList(args));
      Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
      // Output is read to its end before waitFor, and the error stream is merged into it; the
      // answer is the status, a space, then the output, so "0 " means status 0 and nothing
      // printed.
      String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      return process.waitFor() + " " + output;
   }

   @Test
   public void withoutProjectFileTheStartPrintsUsageAndEndsWithStatus1() throws Exception
   {
      // Only an export folder is given, so the process is expected to print usage and end with
      // status 1.
      assertTrue(start(temp.getRoot(), "-DexportDir=" + temp.getRoot()).startsWith("1 Usage: Pzn40Exporter -DexportDir=DIR"));
   }

   @Test
   public void aBareProjectFileNameIsReadFromTheCurrentFolder() throws Exception
   {
      File exportDir = new File(temp.getRoot(), "export");
      File sample = new File(getClass().getResource("/sample/project.xml").toURI()).getParentFile();
      // The process runs in the sample folder, so the bare name "project.xml" is found there;
      // debug is off and nothing is printed.
      assertEquals("0 ", start(sample, "-DexportDir=" + exportDir, "project.xml"));
      assertEquals(11, exportDir.list().length);
   }

   @Test
   public void aRuleThatFailsIsLeftOutAndTheExportFailsAfterTheRestOfTheProject() throws Exception
   {
      File project = temp.newFile("project.xml");
      // The project names a campaigns folder and a rules folder; the campaign maps content spot S
      // to the rule Good.
      Files.writeString(project.toPath(), "<project name=\"P\"><campaigns path=\"cmp\"/><rules path=\"rules\"/></project>");
      Files.writeString(temp.newFolder("cmp").toPath().resolve("C.cpn"), "<campaign name=\"C\"><ruleMapping contentSpot=\"S\" rule=\"Good\"/></campaign>");
      File rules = temp.newFolder("rules");
      Files.writeString(rules.toPath().resolve("Good.rul"), "<rule name=\"Good\"/>");
      String weekday = "propertyType=\"date\" propertyTypeJava=\"com.ibm.beanmr.pzn.Weekday\"";
      // Bad.rul holds a quantifiable condition on a weekday value that the exporter is expected to
      // fail on.
      Files.writeString(rules.toPath().resolve("Bad.rul"), "<rule name=\"Bad\"><conditions><quantifiable><value beanName=\"R\" propertyName=\"day\" "
                        + weekday + "/><operation>equals</operation><value " + weekday + ">9</value></quantifiable></conditions></rule>");
      File exportDir = new File(temp.getRoot(), "export");
      ArgumentParser config = new ArgumentParser(new String[] { "-DexportDir=" + exportDir });
      Pzn40Exporter exporter = new Pzn40Exporter(config);
      exporter.addProject(project.getPath());
      try
      {
         // exportData must throw a SAXException whose message says "failed to migrate"; fail()
         // catches a run that returns normally.
         exporter.exportData(config);
         fail();
      }
      catch (SAXException e)
      {
         assertTrue(e.getMessage().contains("failed to migrate"));
      }
      // The export still holds three files: the unchecked first one sorts before the rest, then
      // the Good rule and one ruleMapping file, with nothing written for Bad.
      String[] files = exportDir.list();
      Arrays.sort(files);
      assertEquals(3, files.length);
      assertEquals("rule-P-Good.xml", files[1]);
      assertTrue(files[2].startsWith("ruleMapping-"));
   }
}
