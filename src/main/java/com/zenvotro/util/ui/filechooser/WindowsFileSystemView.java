/*
 * Adapts the file-system view for Windows-style paths, where the separator is a backslash. The
 * disk roots come from File.listRoots when reflection finds it. Otherwise they come from probing
 * drive letters. Each root is wrapped in FileSystemRoot. No file is treated as hidden, and new
 * folders get the first free "New Folder" name.
 */
package com.zenvotro.util.ui.filechooser;

import com.zenvotro.applet.AppletSecurity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Vector;

import netscape.security.PrivilegeManager;

    class WindowsFileSystemView extends MyFileSystemView {
    private static final Object[] NO_ARGS = new Object[0];
    private static final Class[] NO_PARAM_TYPES = new Class[0];
    /**
     * Holds the reflective lookup result and is cached across calls. It stays null when the method
     * is absent, and listRootsLookedUp stops the lookup from running a second time.
     */
    private static Method listRootsMethod = null;
    private static boolean listRootsLookedUp = false;

    // ------- File Operations -----------------------------
    public boolean isRoot(File f) {
        if (!f.isAbsolute()) {
            return false;
        }

        String parentPath = f.getParent();
        if (parentPath == null) {
            return true;
        } else {
            File parent = new File(parentPath);
            return parent.equals(f);
        }
    }

    
    /**
     * Tries "New Folder", then "New Folder (2)" and upward through "New Folder (99)". If all 99
     * names exist, it throws an IOException and does not create anything.
     */
    public File createNewFolder(File containingDir) throws IOException {
        if(containingDir == null) {
            throw new IOException("Containing directory is null:");
        }
        File newFolder = null;
        // Default folder name, numbered if already taken
        newFolder = createFileObject(containingDir, "New Folder");
        int i = 2;
        while (newFolder.exists() && (i < 100)) {
            newFolder = createFileObject(containingDir, "New Folder (" + i + ")");
            i++;
        }

        if (newFolder.exists()) {
            throw new IOException("Directory already exists:" + newFolder.getAbsolutePath());
        } else {
            newFolder.mkdirs();
        }

        return newFolder;
    }

    public boolean isHiddenFile(File f) {
        return false;
    }

   

  
    // ----- Disk Roots -------------------------------------
    public File[] getRoots() {
     if (AppletSecurity.isNetscape()) {
       try{
          PrivilegeManager.enablePrivilege("UniversalFileAccess");
          PrivilegeManager.enablePrivilege("30Capabilities");
        }catch(Exception p){
          System.out.println("Can't enable file Privilege!!!");
          p.printStackTrace();
        }
    }
        // Look up File.listRoots reflectively, only once
        if (!listRootsLookedUp) {
            try {
                listRootsMethod = File.class.getMethod("listRoots", NO_PARAM_TYPES);
            } catch (NoSuchMethodException e) {
            } finally {
                // Setting the flag in finally marks the lookup as done even when the method is
                // missing, so each later call goes straight to the drive-letter fallback.
                listRootsLookedUp = true;
            }
        }

        // listRoots is available
        if (listRootsMethod != null) {
            try {
                // The method is static, so it is invoked with a null target. The returned array is
                // then overwritten in place with wrapped roots.
                File[] roots = (File[]) listRootsMethod.invoke(null, NO_ARGS);

                // Wrap each root
                for (int lcv = 0; lcv < roots.length; lcv++) {
                    roots[lcv] = new FileSystemRoot(roots[lcv]);
                }

                return roots;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed invocation returns null and does not fall through to drive probing.
                return null;
            }
        }

        // Fallback: probe drive letters
        Vector rootsVector = new Vector();

        // Drive A:
        rootsVector.addElement(new FileSystemRoot("A:\\"));

        // C drive and up
        for (char c = 'C'; c <= 'Z'; c++) {
            char device[] = {c, ':', '\\'};
            String deviceName = new String(device);
            File deviceFile = new FileSystemRoot(deviceName);
            // Only drives C: through Z: that report exists() are kept, so a probe of 24 letters
            // might return, for example, A:, C: and D:.
            if ((deviceFile != null) && (deviceFile.exists())) {
                rootsVector.addElement(deviceFile);
            }
        }

        File[] roots = new File[rootsVector.size()];
        rootsVector.copyInto(roots);

        return roots;
    }

  

  
   
     
    }
