/*
 * Connection to one entry inside a jar. connect fetches the cached JarFile from the handler, and
 * the content type is guessed from the entry name alone.
 */
package com.zenvotro.util.jar;

import com.zenvotro.util.misc.FileNameMapImpl;

import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipException;

public class JarURLConnection extends URLConnection {
static private FileNameMap fileNameMap = new FileNameMapImpl();
String jarName,entryName;
JarFile jarFile;
JarStreamHandler handler;


public JarURLConnection(URL u,String jName,String eName,JarStreamHandler h) {
	super(u);
	jarName = jName;
	entryName = eName;
	handler = h;
}

public void connect() throws IOException {
	try{
		jarFile = handler.preloadJar(jarName);
	}catch(ZipException e){
		// The ZipException is rewrapped so callers only ever see IOException from connect.
		throw new IOException("Zip stream corrupt for "+jarName);
	}
}

public String getContentType(){
	return fileNameMap.getContentTypeFor(entryName);
}

public InputStream getInputStream() throws IOException {
	// Connecting lazily lets getInputStream work without an explicit connect call; it returns null
	// when the jar has no such entry.
	if( jarFile == null){
		connect();
	}
	return jarFile.getInputStream(entryName);
}
}
