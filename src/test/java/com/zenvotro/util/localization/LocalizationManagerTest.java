/*
 * Checks a localization manager that reads key=value resource and format files for one locale from
 * a folder URL. It looks up text, formats values by format ID and parses numbers and dates back.
 * Each test builds a fresh temporary folder through folder, so the tests share no files. The
 * manager gets the folder's URL and is expected to pick the files whose names carry its locale.
 */
package com.zenvotro.util.localization;

import static org.junit.Assert.*;

import com.zenvotro.util.TestFiles;

import java.io.File;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.MissingResourceException;

import org.junit.Test;

public class LocalizationManagerTest {
  /**
   * Format IDs mapped to codes; the second test ties DATE_FX to the full date style, DATE_LX to
   * long date, DATE_MX to medium date, DATE_XS to short time and DATE_SM to a short date with a
   * medium time.
   */
  static final String FORMATS = "fullDate=DATE_FX\nlongDate=DATE_LX\nmediumDate=DATE_MX\nshortTime=DATE_XS\n"
      + "stamp=DATE_SM\nmoney=$\npercent=%\nnumber=#\n";
  /**
   * Built in the default time zone with zero seconds, so a stamp with a medium time keeps every
   * field and parses back to the same instant.
   */
  static final Date WHEN = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30).getTime();

  /**
   * Writes resources_<locale>.txt and formats_<locale>.txt into a new temporary folder and answers
   * its URL; the locale text must match the one the manager looks for.
   */
  static URL folder(String locale, String resources, String formats) throws Exception {
    File dir = TestFiles.tempDir();
    TestFiles.write(new File(dir, "resources_" + locale + ".txt"), resources);
    TestFiles.write(new File(dir, "formats_" + locale + ".txt"), formats);
    return dir.toURI().toURL();
  }

  @Test
  public void loadsResourcesAndFormatsValues() throws Exception {
    DefaultLocalizationManager m = new DefaultLocalizationManager(
        folder("en_US", "title=Welcome\nempty=\n", FORMATS));
    assertEquals("Welcome", m.getResourceValue("title"));
    assertTrue(m.isResourceValid("title"));
    // A key present with an empty value is expected to count as invalid, just as a missing key
    // does.
    assertFalse(m.isResourceValid("empty"));
    assertFalse(m.isResourceValid("nosuch"));
    // In the US locale 1234.5 as currency gets a dollar sign, a comma group and two decimals.
    assertEquals("$1,234.50", m.formatValue("money", 1234.5));
    assertEquals("25%", m.formatValue("percent", 0.25));
    assertEquals("1,234,567", m.formatValue("number", 1234567L));
    // A String comes back unchanged even for an ID missing from the formats file, while an unknown
    // ID with a number is refused further down.
    assertEquals("as is", m.formatValue("anything", "as is"));
    assertEquals("Mar 5, 2024", m.formatValue("mediumDate", WHEN));
    assertEquals(1234.5, m.parseToDouble("$1,234.50"), 0);
    assertEquals(42, m.parseToInt("42"));
    assertEquals(7L, m.parseToLong("7"));
    // Parsing honours the percent sign, so 50% becomes 0.5.
    assertEquals(0.5f, m.parseToFloat("50%"), 0);
    // Round trip through the short-date, medium-time stamp format, with both the date and the time
    // required.
    assertEquals(WHEN, m.parseToDate(m.formatValue("stamp", WHEN), true, true));
    try {
      m.getResourceValue("absent");
      fail();
    } catch (MissingResourceException expected) {
    }
    try {
      m.formatValue("absent", 1.0);
      fail("an unknown format ID must be reported");
    } catch (MissingPropertyException expected) {
      // The exception carries the ID that was not found.
      assertEquals("absent", expected.getPropertyID());
    }
  }

  @Test
  public void dateStylesMapToDateFormatStyles() throws Exception {
    DefaultLocalizationManager m = new DefaultLocalizationManager(folder("en_US", "", FORMATS));
    assertEquals(DateFormat.getDateInstance(DateFormat.FULL, Locale.US).format(WHEN), m.formatValue("fullDate", WHEN));
    assertEquals(DateFormat.getDateInstance(DateFormat.LONG, Locale.US).format(WHEN), m.formatValue("longDate", WHEN));
    assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(WHEN), m.formatValue("shortTime", WHEN));
    assertEquals(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, Locale.US).format(WHEN),
        m.formatValue("stamp", WHEN));
  }

  @Test
  public void localeSelectsTheFiles() throws Exception {
    // The two-argument constructor takes the locale, so the files named fr_FR are the ones read.
    DefaultLocalizationManager m = new DefaultLocalizationManager(
        folder("fr_FR", "title=Bienvenue\n", "money=$\n"), Locale.FRANCE);
    assertEquals("Bienvenue", m.getResourceValue("title"));
    // Checked by round trip and by suffix so the French grouping and spacing characters never have
    // to be written out.
    assertEquals(1234.5, m.parseToDouble(m.formatValue("money", 1234.5)), 0);
    assertTrue(m.formatValue("money", 1234.5).endsWith("\u20ac"));
  }

  @Test
  public void badFormatValuesFailLoading() throws Exception {
    // Going by the mapping tested above, X leaves a part out. These are text with no code, a code
    // one letter short, an unknown letter in the date place, an unknown letter in the time place,
    // and one that leaves out both parts. Each must make the constructor throw ParseException.
    String[] bad = {"x=nonsense", "x=DATE_M", "x=DATE_QS", "x=DATE_MQ", "x=DATE_XX"};
    for (int i = 0; i < bad.length; i++) {
      try {
        new DefaultLocalizationManager(folder("en_US", "", bad[i]));
        fail(bad[i] + " must be refused");
      } catch (ParseException expected) {
      }
    }
  }
}
