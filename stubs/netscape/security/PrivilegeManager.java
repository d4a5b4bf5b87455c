/*
 * Stand-in for the Netscape browser's privilege API (netscape.security.PrivilegeManager), which
 * only that browser's Java supplied and no package registry serves. The browser is a host that is
 * not rebuilt here: this stand-in grants every request, so file access goes on as in a trusted
 * applet.
 */
package netscape.security;

public class PrivilegeManager {
  /**
   * Grants the named privilege; there is no browser to ask, so every request succeeds.
   */
  public static void enablePrivilege(String target) {
  }
}
