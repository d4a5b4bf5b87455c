/*
 * URL handler that takes a URL's file part as a jar path and its fragment as an entry name. It
 * caches one JarFile per path, so repeated connections share a single open jar.
 */
package com.zenvotro.util.jar;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Hashtable;
import java.util.zip.ZipException;

public class JarStreamHandler extends URLStreamHandler {

private Hashtable jarFiles;

public JarStreamHandler(){
	jarFiles = new Hashtable(10);
}

/**
 * Passing a shared table lets several handlers reuse one cache.
 */
public JarStreamHandler(Hashtable table){
	jarFiles = table;
}

public URLConnection openConnection(java.net.URL url) throws java.io.IOException {
	String filename = url.getFile();
	String entryname = url.getRef();
	// A URL with no #fragment, an empty fragment or an empty file part is rejected before any jar
	// is opened.
	if(entryname == null || entryname.length() <= 0 || filename.length() <= 0){
		throw new IOException("Invalid URL: "+url);
	}
	return new JarURLConnection(url,filename,entryname,this);
}

/**
 * Opens the jar only on the first request for a path; later calls return the cached instance.
 */
protected JarFile preloadJar(String filename) throws IOException,ZipException {
	JarFile jarFile = (JarFile)jarFiles.get(filename);
	if(jarFile == null){
		jarFile = new JarFile(filename);
		jarFiles.put(filename,jarFile);
	}
	return jarFile;
}

public void addJar(JarFile jarFile){
	// The first registration wins; a JarFile whose name is already cached is ignored.
	if(jarFiles.get(jarFile.getName()) == null){
		jarFiles.put(jarFile.getName(),jarFile);
	}
}

}
