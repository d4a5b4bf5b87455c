package com.zenvotro.util.classutil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;

/** NetClassLoader.java: A classloader that allows retrieval of classes from 
 * remote sites.  Classes it defines are kept in a local table.
 */
public class NetClassLoader extends ClassLoader {

// INSTANCE VARIABLES
    
    /** The base URL to load all classes from. */
    private URL baseUrl;
            
    /** A cache for the bytes that make up the class file (NOT a String 
     * representation 
     */
    private Hashtable cache;

    /* A cache for the defined classes
     * keys = full-class-name, values = Class 
     */
     private Hashtable loadedClasses;


// CONSTRUCTOR AND RELATED METHODS

    /**
     * Normal constructor that takes the remote url to get all classes from. 
     * @param url The base URL to get all classes from.
     */
    public NetClassLoader(URL url) {
        baseUrl = url;
        cache = new Hashtable(100);
        loadedClasses = new Hashtable(50);
    }//end constructor


// INSTANCE METHODS

    /**
     * This method is over-ridden to make it load classes from remote sites
     */ 
    protected Class loadClass(String className, boolean resolveIt) 
               throws ClassNotFoundException {
        
        Class newclass;
        byte buf[];
        URL url = null;

        // is the class already provided by the system
        newclass = super.findLoadedClass(className);
        if (newclass!=null) {
            return newclass;
        }//end if in system

        // Or is it a standard java class?
        try {
            newclass = super.findSystemClass(className);
            if (newclass!=null) {
                return(newclass);
            }//end if
        } catch (ClassNotFoundException cnf) {
            // not a system class, continue
        }//end catch
        
        // Check the classes this loader has already defined
        if((newclass = (Class) loadedClasses.get(className)) != null) {
          return newclass;
        }//end check if already loaded this class

        // now, we have to locate it ourselves
        try {
            
            url = new URL(baseUrl, className.replace('.','/') + ".class");

            buf = readClassBytes(url);
            if (buf == null) {
                throw new ClassNotFoundException(className);
            }
          
            newclass = defineClass(className, buf, 0, buf.length);
        } catch (ClassFormatError e) {
            System.out.println("Class format error: " + e.toString());
	    throw new ClassNotFoundException(className);
        } catch (MalformedURLException e) {
            System.out.println("Bad class file location: " + url);
            throw new ClassNotFoundException(className);
        }
    
        if(resolveIt) {
            resolveClass(newclass);
        }//end if resolve this Class
        
        // Store the Class for later, to use straight from hashtable
        loadedClasses.put(className, newclass);

        return(newclass);
    }//end method -- loadClass()


    /**
     * Read some bytes from a website into a byte array.
     */
    private byte[] readClassBytes(URL url) throws ClassNotFoundException {

        int n;
        int offset;
        byte buff[] = null;
        InputStream is;

        try {
            URLConnection connection = url.openConnection();

            is = connection.getInputStream();
            int fileLength = connection.getContentLength();
        
            if (fileLength < 0) {
                // an error occurred
                throw new ClassNotFoundException("No class size");
            }//end if no size

            offset = 0;
            buff = new byte[fileLength];            
            while (fileLength > 0) {
                n = is.read(buff, offset, fileLength);
                if (n < 0 && fileLength > 0) {
                    throw new IOException();
                }//end if at end but didn't have enough
                fileLength -= n;
                offset += n;
            }//end while data left over
            is.close();
           
        } catch (IOException ie) {
            System.err.println("Error: " + "Error reading file " + url);
        }//end catch reading the input stream

        return buff;
    }//end method -- readClassBytes()

}//end class NetClassLoader
