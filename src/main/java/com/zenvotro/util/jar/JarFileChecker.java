package com.zenvotro.util.jar;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JarFileChecker implements JarEntryHandler {
    private JarFile jarFile;
    private JarManifest manifest;
    private Vector missingClasses; 
    private Hashtable confirmedClasses; 
    private Vector unlistedClasses; 
    

    public JarFileChecker(JarFile file){
    jarFile = file;
    manifest = jarFile.getManifest();
    confirmedClasses = new Hashtable();
    unlistedClasses = new Vector();
    }

    public Vector getUnlistedClasses(){
    return unlistedClasses;
    }

    public Hashtable getConfirmedClasses(){
    return confirmedClasses;
    }

    public Vector getMissingClasses(){
    return missingClasses;
    }
 
    public void summarize(){
    // Example: 10 manifest entries and 7 confirmed classes leaves 3 missing.
    int missingCount = manifest.size() - confirmedClasses.size();
    missingClasses = new Vector(missingCount);        
    String entry; 	
    // Missing stays an empty vector, never null, once summarize has run; before that it is null.
    if(missingCount <= 0){
        return;
    }
    Enumeration e = manifest.elements();
    while(e.hasMoreElements()){
        entry = ((JarManifestEntry) e.nextElement()).getName();
        if(!confirmedClasses.containsKey(entry)){
            missingClasses.addElement(entry);
        }
    }
    }
  
    /**
     * Sorts each class entry into confirmed or unlisted by whether the manifest names it exactly;
     * any other entry that the manifest names is confirmed too.
     */
    public void handleEntry(ZipFile srcFile,ZipEntry entry){
// Make sure that we are looking at only entries relevant to classes, or listed in the manifest.
    if( !entry.getName().endsWith(".class") && manifest.getEntry(entry.getName()) == null){
        return;
    }
    JarManifestEntry mEntry = manifest.getEntry(entry.getName());
    if(mEntry == null){
        unlistedClasses.addElement(entry.getName());
        return;
    }
    confirmedClasses.put(mEntry.getName(),mEntry);
    }
}
