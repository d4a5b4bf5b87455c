package com.zenvotro.applet;

/**
 * Tells which Java the code runs in, so callers can ask for browser privileges where needed.
 */
public class AppletSecurity {
  /**
   * True only inside Netscape's browser Java, whose java.vendor names Netscape.
   */
  public static boolean isNetscape() {
    String vendor = System.getProperty("java.vendor");
    return vendor != null && vendor.indexOf("Netscape") >= 0;
  }
}
