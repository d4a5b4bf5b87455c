/*
 * Test helpers that make temporary folders marked for deletion at exit, write UTF-8 text files,
 * compile Java sources with the JDK's system compiler and pack folders and inline entries into zip
 * files used as jars. compile writes each source under a src folder and its classes into a sibling
 * classes folder, which callers then pass to jar as the tree to pack.
 */
package com.zenvotro.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.tools.ToolProvider;

/** Builds the classes and jars the tests load, in temporary folders. */
public class TestFiles {

  public static File tempDir() throws IOException {
    File dir = Files.createTempDirectory("zv").toFile();
    dir.deleteOnExit();
    return dir;
  }

  public static File write(File file, String text) throws IOException {
    // Parent folders are made first, so nested paths work.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes("UTF-8"));
    return file;
  }

  /** Compiles the sources, each given as "qualified.Name", "source", into a new folder. */
  public static File compile(String... namesAndSources) throws IOException {
    File dir = tempDir();
    File src = new File(dir, "src"), out = new File(dir, "classes");
    out.mkdirs();
    // Three fixed options plus one path for each name and source pair: four strings give two
    // sources and five arguments.
    String[] args = new String[namesAndSources.length / 2 + 3];
    args[0] = "-nowarn";
    args[1] = "-d";
    args[2] = out.getPath();
    for (int i = 0; i < namesAndSources.length; i += 2) {
      // "pkg.Top" becomes src/pkg/Top.java, so the file name matches its public class.
      File f = new File(src, namesAndSources[i].replace('.', '/') + ".java");
      write(f, namesAndSources[i + 1]);
      args[i / 2 + 3] = f.getPath();
    }
    // Null streams leave the compiler's messages on the standard streams; any nonzero status
    // fails.
    if (ToolProvider.getSystemJavaCompiler().run(null, null, null, args) != 0)
      throw new IOException("compile failed");
    return out;
  }

  /** Writes a jar of the files under dir (may be null), the manifest text (may be null) and
   *  extra entries given as "name", "content". */
  public static File jar(File jar, File dir, String manifest, String... extra) throws IOException {
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar));
    // The manifest is written as the first entry, ahead of the folder's files.
    if (manifest != null)
      put(out, "META-INF/MANIFEST.MF", manifest.getBytes("UTF-8"));
    if (dir != null)
      addTree(out, dir, "");
    for (int i = 0; i < extra.length; i += 2)
      put(out, extra[i], extra[i + 1].getBytes("UTF-8"));
    out.close();
    return jar;
  }

  private static void addTree(ZipOutputStream out, File dir, String prefix) throws IOException {
    // Entries take their paths relative to the starting folder, joined with '/'.
    for (File f : dir.listFiles()) {
      if (f.isDirectory())
        addTree(out, f, prefix + f.getName() + "/");
      else
        put(out, prefix + f.getName(), Files.readAllBytes(f.toPath()));
    }
  }

  private static void put(ZipOutputStream out, String name, byte[] data) throws IOException {
    out.putNextEntry(new ZipEntry(name));
    out.write(data);
    out.closeEntry();
  }

  public static String read(java.io.InputStream in) throws IOException {
    try {
      // The stream is closed whether or not the read succeeds.
      return new String(in.readAllBytes(), "UTF-8");
    } finally {
      in.close();
    }
  }
}
