/*
 * Defines a jar protocol handler that takes all its behavior from JarStreamHandler and logs each
 * construction.
 */
package sun.net.www.protocol.jar;

import com.zenvotro.util.jar.JarStreamHandler;
import com.zenvotro.util.misc.LogManager;

/** Our replacement for sun.net.www.protocol.jar.Handler.
  */
public class Handler extends JarStreamHandler { 

   public Handler () {
      super();
      // Runs after the superclass constructor, so it logs only once the handler is built.
      LogManager.log (9, "JarURLHandler", "Jar URL Handler initialized");
   }
}
