/*
 * Checks the date-time parser and the number parser. It covers dates in each DateFormat style,
 * times and full stamps, and the rules on which parts are required. It also covers numbers written
 * plain, grouped, as currency or as percent. Expected dates come from the JDK's own US-locale
 * formatters, so the parsers meet exactly the text DateFormat produces; bad text is reported
 * through ParseException.
 */
package com.zenvotro.util.misc;

import static org.junit.Assert.*;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

public class ParsersTest {
  /**
   * WHEN's date at midnight in the default time zone; a date-only parse is expected to give it.
   */
  static final Date DAY = new GregorianCalendar(2024, Calendar.MARCH, 5).getTime();
  static final Date WHEN = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30).getTime();

  static String date(int style) {
    return DateFormat.getDateInstance(style, Locale.US).format(WHEN);
  }

  @Test
  public void parsesDatesAndTimesInEveryStyle() throws Exception {
    // The no-argument constructor is expected to read these US-format strings.
    DateTimeParser p = new DateTimeParser();
    assertEquals(DAY, p.parseAsDateOnly(date(DateFormat.SHORT)));
    assertEquals(DAY, p.parseAsDateOnly(date(DateFormat.MEDIUM)));
    assertEquals(DAY, p.parseAsDateOnly(date(DateFormat.LONG)));
    assertEquals(DAY, p.parseAsDateOnly(date(DateFormat.FULL)));
    Calendar time = Calendar.getInstance();
    // Only hour and minute are checked, so the date part of the result does not matter.
    time.setTime(p.parseAsTimeOnly(DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(WHEN)));
    assertEquals(14, time.get(Calendar.HOUR_OF_DAY));
    assertEquals(30, time.get(Calendar.MINUTE));
    String stamp = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.US).format(WHEN);
    // Long date with short time; WHEN has zero seconds, so the short time loses nothing.
    assertEquals(WHEN, p.parseToDate(stamp, true, true));
    try {
      p.parseAsDateOnly("not a date");
      fail();
    } catch (ParseException expected) {
    }
  }

  @Test
  public void requiredAndOptionalParts() throws Exception {
    DateTimeParser p = new DateTimeParser(Locale.US);
    String dateOnly = date(DateFormat.SHORT);
    String timeOnly = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(WHEN);
    assertEquals(DAY, p.parseToDate(dateOnly, true, false));
    // A time-only answer from parseToDate matches what parseAsTimeOnly gives for the same text.
    assertEquals(p.parseAsTimeOnly(timeOnly), p.parseToDate(timeOnly, false, true));
    try {
      // dateOnly carries no time, so requiring one fails.
      p.parseToDate(dateOnly, true, true);
      fail("a required time is missing");
    } catch (ParseException expected) {
    }
    try {
      p.parseToDate(timeOnly, true, false);
      fail("a required date is missing");
    } catch (ParseException expected) {
      assertTrue(expected.getMessage().indexOf("Date is required") >= 0);
    }
    try {
      // Asking for neither part is a misuse of the call rather than bad text, hence
      // IllegalArgumentException.
      p.parseToDate(dateOnly, false, false);
      fail("both parts optional must be refused");
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void parsesNumbersCurrencyAndPercent() throws Exception {
    NumberParser p = new NumberParser();
    // A percent is divided by 100, and a dollar sign and comma groups are accepted.
    assertEquals(0.5, p.parseToDouble("50%"), 0);
    assertEquals(12.5, p.parseToDouble("$12.50"), 0);
    assertEquals(1234.5, p.parseToDouble("1,234.5"), 0);
    assertEquals(2.5f, p.parseToFloat("2.5"), 0);
    assertEquals(7, p.parseToInt("7"));
    // 2.9 becomes 2: the fraction is dropped rather than rounded.
    assertEquals(2, p.parseToInt("2.9"));
    // A currency value parses to a long as well.
    assertEquals(3L, p.parseToLong("$3.00"));
    // Letters and the empty string both fail, for double and long alike.
    String[] bad = {"abc", ""};
    for (int i = 0; i < bad.length; i++) {
      try {
        p.parseToDouble(bad[i]);
        fail();
      } catch (ParseException expected) {
      }
      try {
        p.parseToLong(bad[i]);
        fail();
      } catch (ParseException expected) {
      }
    }
  }
}
