/*
 * Checks the string helpers on small inputs. It also checks that the static log manager writes
 * labelled, timed lines to a file and drops messages above its level. The level is shared static
 * state, so the log test puts it back to DEBUG whatever happens.
 */
package com.zenvotro.util.misc;

import static org.junit.Assert.*;

import com.zenvotro.util.TestFiles;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class StringUtilAndLogTest {

  @Test
  public void stringHelpers() {
    assertEquals(3, StringUtil.numOccurrencesOf("a,b,,c", ','));
    // splitString keeps an empty piece between two separators but drops an empty one at the end.
    assertArrayEquals(new String[] {"a", "", "b"}, StringUtil.splitString("a,,b", ','));
    assertArrayEquals(new String[] {"a", "b"}, StringUtil.splitString("a,b,", ','));
    assertArrayEquals(new String[] {"abc"}, StringUtil.splitString("abc", ','));
    assertEquals("c", StringUtil.lastSubstring("a.b.c", '.'));
    // With no separator, lastSubstring gives the empty string, not the whole text.
    assertEquals("", StringUtil.lastSubstring("abc", '.'));
    // Each separator becomes the whole replacement: three dots give three :: pairs.
    assertEquals("a::::b::", StringUtil.replace("a..b.", '.', "::"));
    assertEquals("aXXb", StringUtil.replace("a..b", '.', "X"));
    assertEquals("120", StringUtil.stripLeadingChar("00120", '0'));
    assertEquals("12", StringUtil.stripTrailingChar("1200", '0'));
    // Stripping a string made only of that character leaves the empty string.
    assertEquals("", StringUtil.stripLeadingChar("000", '0'));
    assertEquals("", StringUtil.stripTrailingChar("000", '0'));
    assertEquals(2, StringUtil.getLastIndex("a.b.c", 'b'));
    assertEquals(-1, StringUtil.getLastIndex("abc", '.'));
    assertTrue(StringUtil.isWhiteSpace('\t'));
    // Tab counts as white space but carriage return does not.
    assertFalse(StringUtil.isWhiteSpace('\r'));
  }

  @Test
  public void logLinesAreLabelledTimedAndFiltered() throws Exception {
    File file = new File(TestFiles.tempDir(), "log.txt");
    LogManager.setLogFile(file.getPath());
    try {
      LogManager.setLevel(LogManager.DEBUG);
      // At DEBUG a message at level 3 is written and one at level 7 is not.
      LogManager.log(3, "Test", "shown");
      LogManager.log(7, "Test", "hidden");
      LogManager.warn("Test", "a warning");
      // This err names PRODUCTION and is written, while the err form without a level is dropped
      // once the level is PRODUCTION.
      LogManager.err(LogManager.PRODUCTION, "Test", "an error");
      LogManager.setLevel(LogManager.PRODUCTION);
      LogManager.err("Test", "debug error hidden");
    } finally {
      LogManager.setLevel(LogManager.DEBUG);
    }
    String log = new String(Files.readAllBytes(file.toPath()), "UTF-8");
    // The file must start with this exact line: LOG, a time in parentheses, the bracketed label
    // and the text; (?s) lets .* run across the later lines.
    assertTrue(log, log.matches("(?s)LOG \\([^)]+\\) \\[Test\\]: shown\n.*"));
    assertTrue(log.contains("WARN ("));
    assertTrue(log.contains("[Test]: a warning\n"));
    assertTrue(log.contains("ERR ("));
    assertTrue(log.contains("[Test]: an error\n"));
    // Neither the level-7 message nor the filtered error reached the file.
    assertFalse(log.contains("hidden"));
  }
}
