package com.zenvotro.util.ui.filechooser;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * The chooser used under Netscape: a JFileChooser that reaches the file system only through
 * MyFileSystemView, which asks the browser for file privileges first.
 */
public class MyFileChooser extends JFileChooser {

  public MyFileChooser(File currentDirectory) {
    super(currentDirectory, MyFileSystemView.getMyFileSystemView());
  }
}
