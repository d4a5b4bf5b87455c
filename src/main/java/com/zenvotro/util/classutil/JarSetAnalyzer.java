package com.zenvotro.util.classutil;

import java.util.Vector;

/** JarSetAnalyzer.java: A classloader for determining which classes are
 * used by an operation.  This simply extends the JarSetClassLoader, 
 * but keeps track of the class names that are loaded.  These classnames will
 * then be (essentially) all of the classfiles required to run an operation
 */
public class JarSetAnalyzer extends JarSetClassLoader {

// INSTANCE VARIABLES
    
    /** A list of all of the class names that have been loaded by this
     * classloader 
     */ 
    private Vector loadedClassNames;


// CONSTRUCTOR AND RELATED PRIVATE METHODS

    public JarSetAnalyzer() {
      super();
      loadedClassNames = new Vector();
    }//end constructor


// PUBLIC METHODS
        
    /**
     * Overrides loadClass() of JarSetClassLoader to add the name of the class loaded to a list
     */
     protected Class loadClass(String name, boolean resolve) 
         throws ClassNotFoundException {

         if (!loadedClassNames.contains(name)) {
             loadedClassNames.addElement(name);
         }//end if not already in list

         return super.loadClass(name, resolve);  // load class as normal
     }//end method -- loadClass()

    /**
     * Retrieves a list of the names of all classes that are either directly
     * named by the 'top level' class, or are used indirectly by either it or
     * other classes loaded 
     * @param topLevelFullClassName: The full classname of the class that will
     *           use any relevant resources
     * @returns a Vector filled with String objects containing the full names
     *          of all classes that should be included
     * @throws ClassNotFoundException: Thrown if the named class cannot be found
     *           by this classloader
     */
    public synchronized Vector getRelatedResources(String topLevelFullClassName) 
         throws ClassNotFoundException {

        // clear out old name list, and get a new one
        loadedClassNames = new Vector();
        loadClass(topLevelFullClassName); 

        return loadedClassNames;
    }//end method -- getRelatedResources() 

} //end class JarSetAnalyzer
