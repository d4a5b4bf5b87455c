/*
 * Callback that JarLoader.processEntries calls once for each entry of a zip.
 */
package com.zenvotro.util.jar;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public interface JarEntryHandler {
public void handleEntry(ZipFile srcFile, ZipEntry entry);
}
