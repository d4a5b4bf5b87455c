package com.zenvotro.util.ui.filechooser;

import java.io.File;

/**
 * A "disk drive" containing a file system.
 */

class FileSystemRoot extends File {

  public FileSystemRoot(File file) {
    super(file, "");
  }

  public FileSystemRoot(String path) {
    super(path);
  }

  /**
   * Always reports a directory without asking the file system.
   */
  public boolean isDirectory() {
    return true;
  }
}
