/*
 * Wraps a ZipFile with a name-keyed index of its entries and its parsed manifest, so entries can
 * be looked up and streamed by name. open closes any earlier zip, reads the manifest through
 * JarLoader and rebuilds the index. reopen reattaches a closed wrapper to the same path without
 * rereading the manifest, and reload closes the zip and repeats open. getInputStream reopens on
 * demand after close.
 */
package com.zenvotro.util.jar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class JarFile {
private ZipFile zipFile;
private JarManifest manifest;
/**
 * Maps entry name to ZipEntry; loadEntries rebuilds it, so lookups see only the zip that is open
 * now.
 */
private Hashtable entries = new Hashtable(20);
private boolean open;
/**
 * File length in bytes, taken at open; reopen does not refresh it.
 */
private long size;

public JarFile(String filename) throws IOException,ZipException  {
	open = open(filename);
}

public String getName(){
	return zipFile.getName();
}

public synchronized boolean isOpen(){
	return open;
}

public JarManifest getManifest(){
	return manifest;
}

public InputStream getInputStream(String entryName) throws IOException  {
	// A closed wrapper is reopened here; null comes back when no entry has that name.
	if(isOpen() || reopen()){
		ZipEntry entry = (ZipEntry)entries.get(entryName);
		if(entry != null){
			return zipFile.getInputStream(entry);
		}
	}
	return null;
}

public long getSize(){
	return size;
	}

public long getSize(String entryName){
	ZipEntry entry = (ZipEntry)entries.get(entryName);
	return entry.getSize();
}

public boolean open(String filename) throws IOException,ZipException {
	if(manifest != null){
		manifest.clear();
	}
	entries.clear();
	if(zipFile != null){
		zipFile.close();
		zipFile = null;
	}
	File file = new File(filename);
	zipFile    = new ZipFile(file);
	size = file.length();
	manifest = new JarLoader().readManifest(zipFile);
	// Load jar
	loadEntries();
	open = true;
	return true;
}

public boolean reopen() throws ZipException, IOException {
	if (zipFile == null) {
		return false;
	}
	if (open) {
		return true;
	}
	String name = zipFile.getName();
	zipFile = new ZipFile(name);
	loadEntries();
	open = true;
	return true;
}

public boolean reload() throws ZipException, IOException {
	if (zipFile == null) {
		return false;
	}
	if (open) {
		zipFile.close();
	}
	String name = zipFile.getName();
	return open(name);
}

public void close() throws IOException {
	zipFile.close();
	open = false;
}

public Enumeration getEntryNames(){
	return entries.keys();
}
 
private void loadEntries(){
	entries.clear();
	ZipEntry entry;
	Enumeration e = zipFile.entries();
	while(e.hasMoreElements()){
		entry = (ZipEntry)e.nextElement();
		entries.put(entry.getName(),entry);
	}
}
}
