/*
 * Provides the base file-system view for a file chooser, and selects a platform subclass by the
 * path separator character. The subclass is created on first request and reused afterwards. Before
 * each file operation, when AppletSecurity reports Netscape, it asks PrivilegeManager for
 * file-access privileges. If that request throws, the error is printed and the operation still
 * goes ahead. getFiles and getParentDirectory build their File objects through createFileObject,
 * so every path they produce first passes through that privilege step.
 */
package com.zenvotro.util.ui.filechooser;

import com.zenvotro.applet.AppletSecurity;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileSystemView;

import netscape.security.PrivilegeManager;

public abstract class MyFileSystemView extends FileSystemView {
  static MyFileSystemView windowsFileSystemView = null;
  static MyFileSystemView unixFileSystemView = null;
  static MyFileSystemView genericFileSystemView = null;
  
  /**
   * Also requests UniversalPropertyRead, because the result comes from the user.home system
   * property and not only from file access.
   */
  public File getHomeDirectory()
  {
  if (AppletSecurity.isNetscape()) {
      try{
         PrivilegeManager.enablePrivilege("UniversalFileAccess");
         PrivilegeManager.enablePrivilege("30Capabilities");
         PrivilegeManager.enablePrivilege("UniversalPropertyRead");
       }catch(Exception p){
         System.out.println("Can't enable file Privilege!!!");
         p.printStackTrace();
       }
  }
    return createFileObject(System.getProperty("user.home"));
  }
 public File createFileObject(File dir, String filename) 
 { if (AppletSecurity.isNetscape()) {
       try{
          PrivilegeManager.enablePrivilege("UniversalFileAccess");
          PrivilegeManager.enablePrivilege("30Capabilities");
        }catch(Exception p){
          System.out.println("Can't enable file Privilege!!!");
          p.printStackTrace();
        }
   }
   // With no directory, the name resolves against the current working directory and not against
   // any folder.
   if(dir == null) return new File(filename);
   return new File(dir, filename);
 }
   /**
    * A backslash separator gives the Windows view and a forward slash gives the Unix view. Any
    * other separator falls back to the generic view. Each instance is kept in its static field and
    * returned on later calls.
    */
   public static MyFileSystemView getMyFileSystemView() {
        if (File.separatorChar == '\\') {
            if (windowsFileSystemView == null) {
                windowsFileSystemView = new WindowsFileSystemView();
            }
            return windowsFileSystemView;
        }

        if (File.separatorChar == '/') {
            if (unixFileSystemView == null) {
                unixFileSystemView = new UnixFileSystemView();
            }
            return unixFileSystemView;
        }

        // Generic
        if (genericFileSystemView == null) {
            genericFileSystemView = new GenericFileSystemView();
        }
        return genericFileSystemView;
    }
 public File createFileObject(String filename) 
 { if (AppletSecurity.isNetscape()) {
       try{
          PrivilegeManager.enablePrivilege("UniversalFileAccess");
          PrivilegeManager.enablePrivilege("30Capabilities");
        }catch(Exception p){
          System.out.println("Can't enable file Privilege!!!");
          p.printStackTrace();
        }
   }
   return new File(filename);
 }
 
  /**
   * Hidden files are dropped only when useFileHiding is true, and subclasses decide what counts as
   * hidden through isHiddenFile.
   */
  public File[] getFiles(File folder, boolean useFileHiding)
 { if (AppletSecurity.isNetscape()) {
       try{
          PrivilegeManager.enablePrivilege("UniversalFileAccess");
          PrivilegeManager.enablePrivilege("30Capabilities");
        }catch(Exception p){
          System.out.println("Can't enable file Privilege!!!");
          p.printStackTrace();
        }
   }
  Vector files = new Vector();
  String[] names = folder.list();
  // folder.list() returns null when the folder is not a readable directory, so that case gives an
  // empty array and not an exception.
  int len = names == null ? 0 : names.length;
  int lcv;
        for (lcv = 0; lcv < len; lcv++) {
            // Each entry goes through createFileObject, so the privilege request runs again for
            // every name in the listing.
            File thisFile = createFileObject(folder, names[lcv]);

            if (useFileHiding) {
                if (!isHiddenFile(thisFile)) {
                    files.addElement(thisFile);
                }
            } else {
                files.addElement(thisFile);
            }
        }
  
   File[]fileArray = new File[files.size()];
   files.copyInto(fileArray);
  
  return fileArray;
 }
 
   /**
    * Returns null for a null argument and also for a root, because an absolute root path has no
    * parent string.
    */
   public File getParentDirectory(File dir)
   { if (AppletSecurity.isNetscape()) {
       try{
          PrivilegeManager.enablePrivilege("UniversalFileAccess");
          PrivilegeManager.enablePrivilege("30Capabilities");
        }catch(Exception p){
          System.out.println("Can't enable file Privilege!!!");
          p.printStackTrace();
        }
   }
   if (dir != null) {
      // Makes the path absolute first, so a relative name such as "docs" still yields a parent
      // taken from the working directory.
      File f = createFileObject(dir.getAbsolutePath());
      String parentPath = f.getParent();
      if (parentPath != null) {
            return new File(parentPath);
      }
    }
   return null;
    }
    
}
