package com.zenvotro.util.classutil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

/* ClassLoaderObjectInputStream.java: A modified Object I-O Stream that
 * enables you to set the classloader that should be used as it inputs objects
 */
public class ClassLoaderObjectInputStream extends ObjectInputStream {

// INSTANCE VARIABLES
    
    /** The classloader to resolve all loaded classes with */
    private ClassLoader classLoader;


// CONSTRUCTOR AND RELATED METHODS

    /**
     * Normal constructor that takes an initialized classloader. 
     */
    public ClassLoaderObjectInputStream(ClassLoader cl,
                  InputStream in) throws IOException, StreamCorruptedException {
        super(in);
        classLoader = cl;
    }//end constructor

    /**
     * sets the classloader that we shall use for this stream from now on
     * @param cl: The classloader that all resolved classes should use
     */
    public void setClassLoader(ClassLoader cl) {
        classLoader = cl;
    }//end method

// PUBLIC METHODS

    /**
     * This method is over-ridden to load classes through the configured classloader
     */ 
    protected Class resolveClass(ObjectStreamClass desc) 
               throws ClassNotFoundException, IOException {
        
        String cName = desc.getName();
        
        return Class.forName(cName, false, classLoader);
    }//end method

}//end class
