/*
 * Holds the parsed manifest entries keyed by their Name value, plus the manifest version. Adding
 * an entry whose name is already present replaces the earlier one, and clear resets the entries to
 * empty and the version to zero.
 */
package com.zenvotro.util.jar;

import java.util.Enumeration;
import java.util.Hashtable;

public class JarManifest{
Hashtable manifestEntries;
float version;

public JarManifest(){
	manifestEntries = new Hashtable(10);
	version = 0;
}

public int size(){
return manifestEntries.size();
}

public Enumeration elements(){
return manifestEntries.elements();
}

/**
Return the specified entry or null if not found
*/
public JarManifestEntry getEntry(String entryName){
	return (JarManifestEntry) manifestEntries.get(entryName);
}

protected void setVersion(float value){
	version = value;
}
public float getVersion(){
	return version;
}

public void addEntry(JarManifestEntry entry){
	manifestEntries.put(entry.getName(),entry);
}

/**
Clear the manifest.
*/

public void clear(){
manifestEntries.clear();
version = 0;

}
}
