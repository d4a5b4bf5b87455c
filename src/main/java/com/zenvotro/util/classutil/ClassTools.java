package com.zenvotro.util.classutil;

/**
 *
 * Static Utility function for class manipulation.
 */
public class ClassTools {

  /**
   * Get whether one class is an ancestor of another class
   * 
   * @param ancestorClassName The name of the class to test against
   * @param cls the class to test
   * @return whether one class is derived from (extends) another.  This obviously does
   *         NOT include interfaces
   */
  public static boolean isAncestor(String ancestorClassName, Class cls) {
    Class ancestorCls;
    while ((ancestorCls = cls.getSuperclass()) != null) {
      if (ancestorClassName.equals(ancestorCls.getName())) {
        return true;
      } else {
        cls = ancestorCls;
      }
    }

    return false;
  }

  /**
   * Compile a java class that is already on the filesystem.
   * @param filename The filename to compile
   * @throws RuntimeException if the compile fails for some reason
   * @returns true or false depending on whether the compile was successful or not
   */
  public static boolean compile(String filename) throws RuntimeException {
    try {
      Process p = Runtime.getRuntime().exec(new String[] {"javac", "-nowarn", filename});
      return p.waitFor() == 0;
    } catch (Exception e) {
      throw new RuntimeException("Compile of " + filename + " failed: " +
                                 e.toString());
    }
  }


}
