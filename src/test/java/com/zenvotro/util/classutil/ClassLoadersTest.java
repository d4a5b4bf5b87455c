/*
 * Builds, once for all tests, a small package of compiled classes, a jar of them with one text
 * resource, and a second jar holding a class named like the library's StringUtil. The tests then
 * load through each class loader, list related classes with the analyzer, read serialized objects
 * through streams that resolve classes with a given loader, and run the class tools. The static
 * fields hold the classes folder and the shared jar.
 */
package com.zenvotro.util.classutil;

import static org.junit.Assert.*;

import com.zenvotro.util.TestFiles;
import com.zenvotro.util.jar.JarSetObjectInputStream;
import com.zenvotro.util.misc.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClassLoadersTest {
  static File classes;
  static File jar;

  @BeforeClass
  public static void build() throws Exception {
    // Top extends Base, implements Marker and holds a Base array, so loading or reading it needs
    // the related classes too; Other is referenced by nothing and serves as the unrelated case.
    classes = TestFiles.compile(
        "pkg.Marker", "package pkg; public interface Marker {}",
        "pkg.Base", "package pkg; public class Base implements java.io.Serializable { public int value; }",
        "pkg.Top", "package pkg; public class Top extends Base implements Marker {"
            + " public Base[] kids = { new Base() }; public String greet() { return \"hello from jar\"; } }",
        "pkg.Other", "package pkg; public class Other {}");
    // Same name as the real StringUtil, so the loaders' lookup order shows in which class comes
    // back.
    File shadow = TestFiles.compile("com.zenvotro.util.misc.StringUtil",
        "package com.zenvotro.util.misc; public class StringUtil {}");
    // Written beside the classes folder; the ordering test resolves the same relative path.
    TestFiles.jar(new File(classes, "../shadow.jar"), shadow, null);
    // set.jar holds the whole classes tree plus the pkg/data.txt resource.
    jar = TestFiles.jar(new File(classes.getParentFile(), "set.jar"), classes, null,
        "pkg/data.txt", "resource text");
  }

  @Test
  public void jarSetLoaderLoadsClassesAndResources() throws Exception {
    JarSetClassLoader loader = new JarSetClassLoader();
    loader.addJar(jar.getPath());
    Class top = loader.loadClass("pkg.Top");
    // The class is defined by the jar loader itself, not by a parent loader.
    assertSame(loader, top.getClassLoader());
    assertEquals("hello from jar", top.getMethod("greet").invoke(top.getDeclaredConstructor().newInstance()));
    assertEquals("resource text", TestFiles.read(loader.getResourceAsStream("pkg/data.txt")));
    URL url = loader.getResource("pkg/data.txt");
    // Resource URLs use the jar protocol and can be read again through openStream.
    assertEquals("jar", url.getProtocol());
    assertEquals("resource text", TestFiles.read(url.openStream()));
    assertNull(loader.getResource("pkg/none.txt"));
    try {
      loader.loadClass("pkg.Nowhere");
      fail("a class in no jar must not load");
    } catch (ClassNotFoundException expected) {
    }
    // after clearJars, a class not loaded before is no longer found, nor a resource
    loader.clearJars();
    assertNull(loader.getResourceAsStream("pkg/data.txt"));
    try {
      // Other was never loaded from this loader, so it can only come from a jar.
      loader.loadClass("pkg.Other");
      fail("cleared jars must not serve classes");
    } catch (ClassNotFoundException expected) {
    }
  }

  @Test
  public void jarsFirstAgainstSystemFirst() throws Exception {
    String shadow = new File(classes, "../shadow.jar").getCanonicalPath();
    JarSetClassLoader systemFirst = new JarSetClassLoader();
    systemFirst.addJar(shadow);
    // By default the system is asked first, so the real StringUtil is returned.
    assertSame(StringUtil.class, systemFirst.loadClass("com.zenvotro.util.misc.StringUtil"));
    // With true the jars come first, and the shadow class is defined by this loader.
    JarSetClassLoader jarsFirst = new JarSetClassLoader(true);
    jarsFirst.addJar(shadow);
    Class fromJar = jarsFirst.loadClass("com.zenvotro.util.misc.StringUtil");
    assertSame(jarsFirst, fromJar.getClassLoader());
  }

  @Test
  public void analyzerListsRelatedClasses() throws Exception {
    JarSetAnalyzer analyzer = new JarSetAnalyzer();
    analyzer.addJar(jar.getPath());
    // Top's superclass, interface and field type are listed, but not Other, which Top never refers
    // to.
    Vector names = analyzer.getRelatedResources("pkg.Top");
    assertTrue(names.contains("pkg.Top"));
    assertTrue(names.contains("pkg.Base"));
    assertTrue(names.contains("pkg.Marker"));
    assertFalse(names.contains("pkg.Other"));
  }

  @Test
  public void netClassLoaderLoadsFromBaseUrl() throws Exception {
    // Class files are fetched under a base URL, here the classes folder.
    NetClassLoader loader = new NetClassLoader(classes.toURI().toURL());
    Class top = loader.loadClass("pkg.Top");
    assertSame(loader, top.getClassLoader());
    // A second load returns the same Class object.
    assertSame(top, loader.loadClass("pkg.Top"));
    try {
      loader.loadClass("pkg.Nowhere");
      fail("a missing class file must give ClassNotFoundException");
    } catch (ClassNotFoundException expected) {
    }
  }

  @Test
  public void simpleLoaderReadsWorkingFolder() throws Exception {
    // The class is compiled into package CBTTests but copied flat into the working folder as
    // ZvSimple.class; the loader finds the file by the short name, while the class keeps the full
    // name recorded in its bytes.
    File compiled = TestFiles.compile("CBTTests.ZvSimple", "package CBTTests; public class ZvSimple {}");
    File here = new File(System.getProperty("user.dir"), "ZvSimple.class");
    // The copy fails if the file already exists; the finally block removes it.
    Files.copy(new File(compiled, "CBTTests/ZvSimple.class").toPath(), here.toPath());
    try {
      SimpleClassLoader loader = new SimpleClassLoader();
      Class c = loader.loadClass("ZvSimple");
      assertEquals("CBTTests.ZvSimple", c.getName());
      assertSame(c, loader.loadClass("ZvSimple"));
      try {
        new SimpleClassLoader().loadClass("ZvAbsent");
        fail("a missing class file must give ClassNotFoundException");
      } catch (ClassNotFoundException expected) {
      }
    } finally {
      here.delete();
    }
  }

  @Test
  public void objectStreamsResolveThroughTheirLoader() throws Exception {
    JarSetClassLoader loader = new JarSetClassLoader();
    loader.addJar(jar.getPath());
    // pkg.Top can only be reached by reflection here, so its field is set to 42 that way.
    Object top = loader.loadClass("pkg.Top").getDeclaredConstructor().newInstance();
    top.getClass().getField("value").setInt(top, 42);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(top);
    out.close();

    try {
      // A plain ObjectInputStream resolves classes without the jar loader and so cannot find
      // pkg.Top.
      new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
      fail("the default stream cannot see the jar's classes");
    } catch (ClassNotFoundException expected) {
    }
    // Both loader-aware streams give back the same class, the value 42 and the one-element Base
    // array, so the array's element class resolves as well.
    Object read = new ClassLoaderObjectInputStream(loader, new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertSame(top.getClass(), read.getClass());
    assertEquals(42, read.getClass().getField("value").getInt(read));
    assertEquals(1, ((Object[]) read.getClass().getField("kids").get(read)).length);
    read = new JarSetObjectInputStream(loader, new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertSame(top.getClass(), read.getClass());
    assertEquals(42, read.getClass().getField("value").getInt(read));
    assertEquals(1, ((Object[]) read.getClass().getField("kids").get(read)).length);
  }

  @Test
  public void classTools() throws Exception {
    // The ancestor is named as a string and matched against the class's superclasses.
    assertTrue(ClassTools.isAncestor("java.lang.Number", Integer.class));
    // interfaces are not ancestors
    assertFalse(ClassTools.isAncestor("java.lang.Comparable", Integer.class));
    File dir = TestFiles.tempDir();
    File good = TestFiles.write(new File(dir, "Good.java"), "public class Good {}");
    // Success gives true and puts the class file beside its source.
    assertTrue(ClassTools.compile(good.getPath()));
    assertTrue(new File(dir, "Good.class").exists());
    // An unclosed class body fails and gives false.
    File bad = TestFiles.write(new File(dir, "Bad.java"), "public class Bad {");
    assertFalse(ClassTools.compile(bad.getPath()));
    // a path with a space in it is one argument
    File spaced = TestFiles.write(new File(dir, "a folder/Spaced.java"), "public class Spaced {}");
    assertTrue(ClassTools.compile(spaced.getPath()));
  }
}
