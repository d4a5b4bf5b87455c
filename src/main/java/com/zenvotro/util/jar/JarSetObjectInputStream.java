/*
 * Deserializes objects while resolving each class named in the stream through the given
 * JarSetClassLoader instead of the default lookup.
 */
package com.zenvotro.util.jar;

import com.zenvotro.util.classutil.JarSetClassLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

public class JarSetObjectInputStream extends ObjectInputStream{
  private JarSetClassLoader classLoader;

  public JarSetObjectInputStream(JarSetClassLoader loader,InputStream inputStream) throws IOException, StreamCorruptedException{
   super(inputStream);
   classLoader = loader;
  }

  protected Class resolveClass(ObjectStreamClass v) throws ClassNotFoundException, IOException {
    String className = v.getName();
    // Passing false defers static initialization of the class until it is first used.
    return Class.forName(className, false, classLoader);
  }
}
