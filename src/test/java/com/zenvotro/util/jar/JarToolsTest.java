/*
 * Writes small jars, some with a hand-made manifest, and checks the library's jar file wrapper,
 * manifest parser, loader, entry checker and jar: URL handling against them. The shared MANIFEST
 * has a main section and two named sections: a/A.class, marked as a bean with digests, and
 * a/Gone.class, which no test jar contains. Each jar is built in its own temporary folder through
 * TestFiles.
 */
package com.zenvotro.util.jar;

import static org.junit.Assert.*;

import com.zenvotro.util.TestFiles;
import com.zenvotro.util.classutil.JarSetClassLoader;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.zip.ZipFile;

import org.junit.Test;

public class JarToolsTest {
  /**
   * A blank line closes each section; a/Gone.class is listed but never added, so it is the missing
   * entry.
   */
  static final String MANIFEST = "Manifest-Version: 1.0\nCreated-By: test\n\n"
      + "Name: a/A.class\nJava-Bean: True\nDigest-Algorithms: SHA MD5\nSHA-Digest: c2hh\nMD5-Digest: bWQ1\n\n"
      + "Name: a/Gone.class\n";

  /**
   * Each call uses a fresh folder, so the name t.jar never collides.
   */
  static File jar(String manifest, String... entries) throws IOException {
    return TestFiles.jar(new File(TestFiles.tempDir(), "t.jar"), null, manifest, entries);
  }

  @Test
  public void jarFileOpensReadsReopensAndReloads() throws Exception {
    File file = jar(MANIFEST, "a/A.class", "AAAA", "notes.txt", "some notes");
    JarFile jarFile = new JarFile(file.getPath());
    assertEquals(file.getPath(), jarFile.getName());
    // With no argument the size is the file's length; with a name it is the entry's size, and
    // "some notes" is 10 bytes.
    assertEquals(file.length(), jarFile.getSize());
    // The manifest counts as an entry along with the two extra entries.
    assertEquals(3, Collections.list(jarFile.getEntryNames()).size());
    assertEquals(10, jarFile.getSize("notes.txt"));
    assertEquals("some notes", TestFiles.read(jarFile.getInputStream("notes.txt")));
    assertNull(jarFile.getInputStream("absent.txt"));
    jarFile.close();
    assertFalse(jarFile.isOpen());
    // a closed jar reopens when an entry is read
    assertEquals("AAAA", TestFiles.read(jarFile.getInputStream("a/A.class")));
    assertTrue(jarFile.isOpen());
    // reload reads the file again, with its new entries and manifest
    jar(null, "b.txt", "bee").renameTo(file);
    assertTrue(jarFile.reload());
    assertEquals(Collections.singletonList("b.txt"), Collections.list(jarFile.getEntryNames()));
    assertNull(jarFile.getManifest());
    jarFile.close();
  }

  @Test
  public void manifestIsRead() throws Exception {
    JarManifest manifest = new JarFile(jar(MANIFEST).getPath()).getManifest();
    assertEquals(1.0f, manifest.getVersion(), 0f);
    // Only named sections count: two here.
    assertEquals(2, manifest.size());
    assertTrue(manifest.getEntry("a/A.class").isJavaBean());
    assertFalse(manifest.getEntry("a/Gone.class").isJavaBean());
    // Main-section attributes such as Created-By are not entries.
    assertNull(manifest.getEntry("Created-By"));
    // a long name goes on in a line that starts with a space
    manifest = new JarFile(jar("Manifest-Version: 1.0\n\nName: a/Long\n Name.class\nJava-Bean: True\n").getPath()).getManifest();
    assertTrue(manifest.getEntry("a/LongName.class").isJavaBean());
  }

  @Test
  public void badOrMissingManifestGivesNull() throws Exception {
    JarLoader loader = new JarLoader();
    // A jar with no manifest and a manifest without a version line both give null.
    assertNull(loader.readManifest(new ZipFile(jar(null, "x.txt", "x"))));
    assertNull(loader.readManifest(new ZipFile(jar("Name: a/A.class\n"))));
    // a line with no colon after the version stops the parse
    assertNull(loader.readManifest(new ZipFile(jar("Manifest-Version: 1.0\nbroken line\n"))));
  }

  @Test
  public void checkerSortsClassesAgainstManifest() throws Exception {
    // The appended section lists images/x.gif; a/Extra.class is a class missing from the manifest,
    // and readme.txt is neither listed nor a class.
    File file = jar(MANIFEST + "\nName: images/x.gif\n", "a/A.class", "AAAA", "a/Extra.class", "EEEE",
        "readme.txt", "r", "images/x.gif", "GIF89a");
    JarFileChecker checker = new JarFileChecker(new JarFile(file.getPath()));
    new JarLoader().processEntries(new ZipFile(file), checker);
    // a listed entry that is no class is found as well
    assertEquals(new java.util.HashSet(java.util.Arrays.asList("a/A.class", "images/x.gif")),
        checker.getConfirmedClasses().keySet());
    assertEquals(Collections.singletonList("a/Extra.class"), checker.getUnlistedClasses());
    // Missing entries are known only after summarize, which yields a/Gone.class.
    assertNull(checker.getMissingClasses());
    checker.summarize();
    assertEquals(Collections.singletonList("a/Gone.class"), checker.getMissingClasses());
  }

  @Test
  public void jarUrlsAreServed() throws Exception {
    // the loader registers the jar URL factory, once per JVM
    new JarSetClassLoader();
    File file = jar(null, "images/x.gif", "GIF89a", "notes.txt", "some notes");
    // The URL names the jar file path, then the entry after '#'.
    URLConnection gif = new URL("jar:" + file.getPath() + "#images/x.gif").openConnection();
    assertTrue(gif instanceof JarURLConnection);
    // The GIF entry reports image/gif, the text entry content/unknown.
    assertEquals("image/gif", gif.getContentType());
    assertEquals("GIF89a", TestFiles.read(gif.getInputStream()));
    URLConnection notes = new URL("jar:" + file.getPath() + "#notes.txt").openConnection();
    assertEquals("content/unknown", notes.getContentType());
    assertEquals("some notes", TestFiles.read(notes.getInputStream()));
    try {
      // A URL with no entry part is refused with an IOException when opened.
      new URL("jar:" + file.getPath()).openConnection();
      fail("a jar URL without an entry must be refused");
    } catch (IOException expected) {
    }
  }
}
