package com.zenvotro.util.classutil;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

/** SimpleClassLoader.java: 
 * A simple class loader. Nothing fancy. 
 */
public class SimpleClassLoader extends ClassLoader {

    /**
     * Logs the requested resource name; resources are not supported.
     */
    public java.net.URL getResource(String str) {
        System.out.println("Getting resource: " + str);
        return null;
    }//end method

    private Hashtable classes  = new Hashtable(50);

    protected Class loadClass(String className, boolean resolveIt) throws ClassNotFoundException {

        Class pc;
        byte data[];

        /* check to see if loadClass is already loaded --
         * findLoadedClass is the protected method that looks
         * at all previously loaded classes. Returns null
         * if the specified class has not been loaded.
         */
        pc = findLoadedClass(className);
        if (pc != null) {
            return pc;
        } else {
            try {
            	pc = findSystemClass(className);
            	return pc;
            } catch (ClassNotFoundException e) {
            }
        }

        /* The Hashtable is a way to cache previously loaded
         * classes. If a class is in the cache, it gets
         * resolved immediately.
         */
        pc = (Class)classes.get(className);
        if (pc != null) {
            return pc;
        } else {
            /* If not in the hashtable, must be loaded.
             * Just get the bytes.
             */
            System.out.println("Loading: " + className);
            try {
                FileInputStream fi = new
                FileInputStream(className + ".class");
                BufferedInputStream bis = new
                BufferedInputStream(fi);
                data = new byte[bis.available()];
                bis.read(data, 0, data.length);
                bis.close();

            } catch (FileNotFoundException e) {
                throw new ClassNotFoundException(className);
            } catch (IOException e) {
                System.out.println("IOException: " + e.toString());
                throw new ClassNotFoundException(className);
            }

            /* Note that class "CBTTests.className" is read
             * from the local disk.
             */
            try {
				pc = defineClass("CBTTests."+className, data, 0,data.length);
            } catch(ClassFormatError e) {
		System.out.println("Class format error: "+e.toString());
		throw new ClassNotFoundException(className);
            }

            if(resolveIt) {
                resolveClass(pc);
            }

            /* Put the class in the hashtable
             */
            classes.put(className, pc);
        }
        return pc;

    }
}//end SimpleClassLoader class
