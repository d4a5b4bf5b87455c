package com.zenvotro.util.classutil;

import com.zenvotro.util.jar.JarFile;
import com.zenvotro.util.jar.JarStreamHandlerFactory;
import com.zenvotro.util.misc.LogManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *
 * A ClassLoader that load classes and resources from a list of jar files. <p>
 *
 * You may add jars by calling addJar(String filename).
 *
 * @see java.lang.ClassLoader
 */
public class JarSetClassLoader extends ClassLoader {

    private static JarStreamHandlerFactory jarStreamHandlerFactory;

// INSTANCE VARIABLES

    /** Whether to check the jars for the class first, or to use the system
     * class loader first. 
     */
    private boolean jarsFirst = false;

    /** Jar files with class and resource needs. 
     * keys = filename (String), values = JarFile 
     */
    Hashtable jars;

    /** Maps class names to jar files that contain their class files. 
     * keys = classname, eg, "java.lang.String", values = JarFile 
     */
    Hashtable classDirectory;
    
    /** A cache for the classes we have loaded.  clear this when you clear
     * the list of jars (to ensure that nobody thinks your multijar classes
     * are one of the lower jars). 
     * keys = classname, values = Class 
     */ 
    Hashtable classCache;
    
    /* Maps resource names to jar files.
     * keys = resource name, values = JarFile 
     */
    Hashtable resourceDirectory;

    /** A buffer object to store class information being read off disk. */
    private byte[] classBuffer;

    /** The length of the class data being stored in classBuffer. */
    private int classLength = 0;


// CONSTRUCTOR AND RELATED METHODS

    /**
     * Constructor with an empty list of jar files.
     */
    public JarSetClassLoader() {
        jars = new Hashtable(10);
        classDirectory = new Hashtable(10);
        resourceDirectory = new Hashtable(10);
        classCache = new Hashtable(50);
        initFactory();
    }//end constructor
    
    /**
     * Constructor with an empty list of jar files which specifies
     * jar-priority.
     * 
     * @param jarPriorityLoading  Set to true if the jar-priority is required
     */
    public JarSetClassLoader(boolean jarPriorityLoading) {        
        jars = new Hashtable(10);
        classDirectory = new Hashtable(10);
        resourceDirectory = new Hashtable(10);
        classCache = new Hashtable(50);
        jarsFirst = jarPriorityLoading;
        initFactory();
    }
    
    /**
     * Set the jar priority or remove it.
     * 
     * @param jarFirst
     */
    public void setJarsFirst(boolean jarFirst) {
        this.jarsFirst = jarFirst;
    }
    
    /**
     * Get the value of jar priority.
     * 
     * @return boolean
     */
    public boolean isJarsFirst() {
        return jarsFirst;
    }


    /*
     * Creates and registers the shared stream handler factory once, so the
     * jar URLs that getResource answers can be opened; synchronized on the
     * class so that concurrent loaders don't create it twice.
     */
      synchronized static public void initFactory() {
          if (jarStreamHandlerFactory==null) {
              jarStreamHandlerFactory = new JarStreamHandlerFactory();            
              URL.setURLStreamHandlerFactory(jarStreamHandlerFactory);
          }
      }

// PUBLIC METHODS

    /**
     * Returns true if and only if filename is already in the path.
     */
    public boolean isInPath(String filename) {
        return jars.containsKey(filename);
    }

    /**
     * Adds a jar file to the search path.
     */
    public void addJar(String filename) throws IOException {
        // don't open jar files twice
        if (isInPath(filename)) {
            return;
        }

        JarFile j = openJar(filename);
        jars.put(filename, j);
        jarStreamHandlerFactory.addJar(j);
    }
 
    /**
     * Clears the current list of jars and closes their files; a jar URL
     * handed out before opens its file again.
     */
    public void clearJars() {
        Enumeration e = jars.elements();
        while (e.hasMoreElements()) {
            try {
                ((JarFile) e.nextElement()).close();
            } catch (IOException ie) {
            }
        }
        jars.clear();
        classDirectory.clear();
        resourceDirectory.clear();
        classCache.clear();
    }

    private Class findClassFromSystem(String className) {

        Class c = findLoadedClass(className);
        if (c!=null) {
            LogManager.log(LogManager.ALL,"JarSetClassLoader","Found Loaded Class: "+className);
            return c;
        }

        /* First in AppClassLoader. */
        try {
            c = this.findSystemClass(className);
            if (c!=null) {
                LogManager.log(LogManager.ALL,"JarSetClassLoader","Found System Class: "+className);
            }
            return c;
        } catch (ClassNotFoundException e) {
           LogManager.log(LogManager.ALL,"JarSetClassLoader","Failed to find class "+className+" in system classloader");
        }

        /* Then try Class.forName. */
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogManager.log(LogManager.ALL,"JarSetClassLoader","Did not find class: "+className);
            return null;
        }
    }

    /**
     * Loads a class from the jars, using the class cache when possible.
     */
    synchronized private Class findClassFromJars(String className) {
        
        Class c;
        if ((c = (Class) classCache.get(className)) != null) {
            LogManager.log(LogManager.ALL,"JarSetClassLoader","Found cached Class: "+className);
            return c;
        }

        JarFile j = (JarFile) classDirectory.get(className);
        if (j == null) {
            return null;
        }

        LogManager.log(LogManager.ALL,"JarSetClassLoader","Loading Class For 1st Time: "+className+" from "+j.getName());

        byte[] cb;
        if ((cb = readClassBytes(j, className)) == null) {
            return null; /* Error reading class. */
        }

        try {
            c = defineClass(className, cb, 0, classLength);
        } catch (ClassFormatError ce) {
            LogManager.err("JarSetClassLoader","Class format error: "+ce.toString());
            return null;
        }

        classCache.put(className,c);

        return c;
    }

    protected Class loadClass(String className, boolean resolve) 
        throws ClassNotFoundException {

        LogManager.log(LogManager.ALL,"JarSetClassLoader","Attempting to load class "+className);

        Class c;
        if (jarsFirst) {
          
          // Load classes using jar files first
          c = findClassFromJars(className);
          if (c==null)
              c = findClassFromSystem(className);
          
        } else {

          // Load classes using system Classloader first
          c = findClassFromSystem(className);
          if (c==null)
              c = findClassFromJars(className);
          
        }

        if (c == null) {
            throw new ClassNotFoundException(className);
        }

        if (resolve) {
            resolveClass(c);
        }

        return c;
    }

    private JarFile openJar(String filename) throws IOException {

        JarFile j = new JarFile(filename);
        /* Class files are ".class" files, all others are resources. */
        Enumeration enumeration = j.getEntryNames();
        while (enumeration.hasMoreElements()) {
            String fileName = (String) enumeration.nextElement(); 
            if (fileName.endsWith(".class")) {
                String className = fileName.substring(0, 
                    fileName.length()-".class".length());
                /* Translate directories to packages. */
                className = className.replace('/','.');
                classDirectory.put(className,j);
            } else {
                resourceDirectory.put(fileName,j);
            }
        }

        return j;
    }

    /**
     * Read the bytes of a class entry in the jar file into the class buffer.
     */
    private byte[] readClassBytes(JarFile j, String className) {

        try {
            String fileName = 
              className.replace('.','/') + ".class";
            InputStream is = j.getInputStream(fileName);
            classLength = (int)j.getSize(fileName);
            int entryLength = classLength;
            
            int offset = 0;
    
            /* Re-allocate buffer if necessary, to around twice the class
             * length so that it is not reallocated for every class. */
            if (classBuffer == null || entryLength > classBuffer.length) {
                int l = entryLength > 2*classLength ?
                    entryLength : 2*classLength;
                classBuffer = new byte[l];
            }
            while (entryLength > 0) {
                int n = is.read(classBuffer,offset,entryLength);
                if (n < 0 && entryLength > 0) {
                    throw new IOException();
                }
                entryLength -= n;
                offset += n;
            }
            is.close();
        } catch (IOException e) {
            System.err.println("Error: " +
                "Error reading jar file " + j.getName() +
                "       for class " + className);
            classLength = 0;
        }
        return classBuffer;
    }

    /**
     * Return an InputStream that a resource in the jar file can be read
     * from.  Return null if not found.
     */
    public InputStream getResourceAsStream(String resourceName) {

        JarFile j = (JarFile) resourceDirectory.get(resourceName);
        if (j == null) {
            return null;
        }
        try {
            return j.getInputStream(resourceName);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Return a URL for the resource name or null if not found.
     */
    public URL getResource(String resourceName) {
        
        JarFile j = (JarFile) resourceDirectory.get(resourceName);
        if (j == null) {
            return null;
        }
        try {
            return new URL("jar", "", j.getName() + '#' + resourceName);
        } catch (MalformedURLException e) {
            return null;
        }
    }

} //end class JarSetClassLoader
