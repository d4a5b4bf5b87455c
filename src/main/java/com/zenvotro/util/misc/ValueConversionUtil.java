package com.zenvotro.util.misc;

import java.lang.reflect.Constructor;

public class ValueConversionUtil{
    /**
     * Matches by assignability, or for primitives by their default-value wrappers; any two numeric
     * primitives count as equivalent.
     */
    public static boolean equivalentClasses(Class class1, Class class2){
        Object class1DefValue, class2DefValue;
        if(class1.isAssignableFrom(class2)){
            return true;
        } else if(class1.isPrimitive()){
            class1DefValue = getDefaultValue(class1);
            class2DefValue = getDefaultValue(class2);
            if(class1DefValue instanceof Number &&
               class2DefValue instanceof Number) return true;
            // A class2 with no default value is not equivalent to a primitive.
            if(class2DefValue != null && class1DefValue.getClass().getName().equals(
                   class2DefValue.getClass().getName())) return true;
            return false;
          }else{
            return false;
        }
    }

    /**
     * Despite the name, this returns a default wrapper instance (false, 0, or 'a' for char), not a
     * Class.
     */
    public static Object getWrapperClassFor(Class primitive)
        throws IllegalArgumentException {
        if(!primitive.isPrimitive()) throw new IllegalArgumentException("Not a primitive type");
        String typeName = primitive.getName();
        if(typeName.equals("boolean")){
            return new Boolean(false);
        }else if(typeName.equals("int")){
            return new Integer(0);
        }else if(typeName.equals("float")){
            return new Float(0.0f);
        }else if(typeName.equals("double")){
            return new Double(0.0);
        }else if(typeName.equals("char")){
            return new Character('a');
        }else if(typeName.equals("short")){
            return new Short((short)0);
        }else if(typeName.equals("long")){
            return new Long((long)0);
        }else if(typeName.equals("byte")){
            return new Byte((byte)0);
        }
          //unrecognized primitive type
        return null;
    }

    public static Object getDefaultValue(Class c){
          //Finds a "default" value for the specified class.

        if(c.isPrimitive()){
             //null works for wrapper objects,
             //but not for primitives.  So grab the
             //wrapper class and invoke its constructor
             //with a default value (e.g. pass 0 to
             //Integer).
            return getWrapperClassFor(c);
          }else{
            try {
                // Tries the no-argument constructor first and falls back to single
                // primitive-argument constructors.
                return c.newInstance();
            } catch(NoSuchMethodError | Exception nsme) {
                  // No usable no-argument constructor,
                  // so try another one.
                Constructor[] constructors =
                    c.getConstructors();
                Object[] dummyArgs = new Object[1];
                for(int i = 0; i < constructors.length; i++) {
                    Class[] params =
                        constructors[i].getParameterTypes();
                    // Only public one-argument constructors that take a primitive are tried, each
                    // with that primitive's default value.
                    if(params.length == 1) {
                        if(params[0].isPrimitive()) {
                            dummyArgs[0] = getWrapperClassFor(params[0]);
                            if(dummyArgs[0] == null) continue;
                            try {
                                   //Instantiate the class using this
                                   //constructor, with a dummy value
                                   //as a parameter.
                                return constructors[i].newInstance(dummyArgs);
                              }catch(Exception ee) {}
                          }
                      }
                  }
                  // No suitable constructor found.
                return null;
              }
        }
    }
}
