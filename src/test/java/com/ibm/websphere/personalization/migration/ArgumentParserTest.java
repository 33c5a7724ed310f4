/*
 * Checks how ArgumentParser splits its arguments into named -D options and general arguments, both
 * in its default form, where option prefix and name match in any case, and in the form built with
 * true, and when debug counts as on.
 */
package com.ibm.websphere.personalization.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArgumentParserTest
{
   @Test
   public void namesMatchInAnyCaseValuesKeepTheirsAndTheRestAreGeneral()
   {
      // "a.xml" is given twice yet the general arguments hold only two entries, so duplicates are
      // expected to collapse; EXPORTDIR matches exportDir while the value keeps its own case.
      ArgumentParser parser = new ArgumentParser(new String[] { "-DEXPORTDIR=Out/Dir", "-dDebug=true", "a.xml", "b.xml", "a.xml" });
      assertEquals("Out/Dir", parser.getArgument("exportDir"));
      assertTrue(parser.debugEnabled());
      assertEquals(2, parser.getGeneralArgs().size());
      assertTrue(parser.getGeneralArgs().contains("b.xml"));

      // With true, the lower-case "-d" no longer marks an option, so that argument falls into the
      // general arguments and a lookup under "exportdir" finds nothing.
      ArgumentParser caseSensitive = new ArgumentParser(new String[] { "-dexportDir=x", "-DexportDir=y" }, true);
      assertEquals("y", caseSensitive.getArgument("exportDir"));
      assertNull(caseSensitive.getArgument("exportdir"));
      assertTrue(caseSensitive.getGeneralArgs().contains("-dexportDir=x"));
   }

   @Test
   public void debugIsOnOnlyForTheExactValueTrue()
   {
      // Debug needs the value true exactly: the upper-case value, a name with no value and no
      // arguments at all each leave it off, while the option name itself may differ in case.
      assertFalse(new ArgumentParser(new String[] { "-Ddebug=TRUE" }).debugEnabled());
      assertFalse(new ArgumentParser(new String[] { "-Ddebug" }).debugEnabled());
      assertFalse(new ArgumentParser(new String[0]).debugEnabled());
   }
}
