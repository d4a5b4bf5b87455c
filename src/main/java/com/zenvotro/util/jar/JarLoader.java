/*
 * Walks zip entries for a handler and parses META-INF/MANIFEST.MF into a JarManifest. readManifest
 * first requires a Manifest-Version header. It then joins continuation lines and groups the
 * attributes after each Name: line into one JarManifestEntry. On any parse failure it prints to
 * stderr and returns null.
 */
package com.zenvotro.util.jar;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JarLoader{
    
    public JarLoader(){
    }
    
    public void processEntries(ZipFile sourceFile,JarEntryHandler handler){
    Enumeration e = sourceFile.entries();
    while(e.hasMoreElements()){
        handler.handleEntry(sourceFile,(ZipEntry) e.nextElement());
    }
    }
    
    public JarManifest readManifest(ZipFile inputSrcFile) throws IOException{
    ZipEntry manifestFile = inputSrcFile.getEntry("META-INF/MANIFEST.MF");
    if(manifestFile == null){
        System.err.println("Error: Jar file "+inputSrcFile.getName()+" is missing a manifest file");
        return null;
    }
    
    InputStream inputStream = inputSrcFile.getInputStream(manifestFile);
    InputStreamReader inputReader = new InputStreamReader(inputStream);
    LineNumberReader mLineReader = new LineNumberReader(inputReader);
    JarManifest jarManifest = new JarManifest();
    JarManifestEntry jarMEntry = null;
    
    String inputLine = null;
    while ((inputLine = mLineReader.readLine())!= null){
        if(inputLine.length() == 0){
            continue; // skip blank lines
        }
        // Only the first non-blank line is checked, ignoring case; 17 is the length of
        // "manifest-version:", and Float.valueOf trims the leading space, so "Manifest-Version:
        // 1.0" gives 1.0.
        if(!inputLine.toLowerCase().startsWith("manifest-version:")){
            System.err.println("Error: Unable to find manifest version");
            System.err.println("       Found("+inputLine+") instead.");
            mLineReader.close();
            return null;
        }
        jarManifest.setVersion(Float.valueOf(inputLine.substring(17)));
        break;
    }
    
    int colonIndex;
    String key,arg;
    while((inputLine = mLineReader.readLine()) != null){
        if(inputLine.length() == 0){
            continue; // skip blank lines
        }
        // A line that starts with a space continues the one before it.
        mLineReader.mark(8192);
        String nextLine;
        while((nextLine = mLineReader.readLine()) != null && nextLine.startsWith(" ")){
            inputLine += nextLine.substring(1);
            mLineReader.mark(8192);
        }
        mLineReader.reset();

        colonIndex = inputLine.indexOf(':');
        if(colonIndex < 0 ){
            System.err.println("Error: Parsing manifest file @ "+inputLine);
            mLineReader.close();
            return null;
        }else{
            // Keys are lower-cased, so the comparisons below ignore case, and the value is trimmed
            // of surrounding spaces.
            key = inputLine.substring(0,colonIndex).toLowerCase();
            arg = inputLine.substring(colonIndex + 1).trim();
        }
        // Each Name: line closes the entry before it and starts a new one.
        if(key.equals("name")){
            if(jarMEntry != null){
                jarManifest.addEntry(jarMEntry);	
            }
            jarMEntry = new JarManifestEntry(arg);
            continue;
        }
        // Attributes before the first Name: line, the main section, are skipped.
        if(jarMEntry == null){
            continue;
        }
        // Keys not listed here are ignored; Java-Bean is true only for "true" in any case.
        if(key.equals("java-bean")){
            jarMEntry.setJavaBean(arg.toLowerCase().equals("true"));
        }else if(key.equals("digest-algorithms")){
            jarMEntry.setDigestAlgorithms(arg);
        }else if(key.equals("sha-digest")){
            jarMEntry.setSHADigest(arg);
        }else if(key.equals("md5-digest")){
            jarMEntry.setMD5Digest(arg);
        }
    }
    // The last entry has no following Name: line to close it, so it is added here.
    if(jarMEntry != null){
        jarManifest.addEntry(jarMEntry);
    }
    mLineReader.close();
    
    return jarManifest;
    }

}
