package com.zenvotro.util.bean;

import com.zenvotro.util.misc.ValueConversionUtil;

import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.lang.reflect.Method;

/**
 * Some generic bean utilities. <p> 
 *
 * The methods here should be thread safe so that multiple threads may have
 * wrappers to a single object.
 */
public class BeanUtil {

  /**
   * Get a method that can be invoked with the specified class.  This is
   * complicated by java's support for primitives (e.g. int and Integer are
   * not necessarily the same.
   * @param cls    The class to invoke methods on
   * @param name   The name of the method
   * @param types  The classes of the argument for the call
   * @return A method, if it can be invoked with the passed in types, or 
   *                   null if no method can be found
   */
  public static Method getInvokableMethod(Class cls, String name, Class[] types) {
    try {
      return cls.getMethod(name, types);
    } catch (Exception e) {}

    Method[] methods = cls.getMethods();
    for (int i = 0; i < methods.length; ++i) {
      if (methods[i].getName().equals(name) &&
          methods[i].getParameterTypes().length == types.length) {
        Class[] paramTypes = methods[i].getParameterTypes();
        int j = 0;
        for (; j < paramTypes.length; ++j) {
          if (paramTypes[j] == types[j] ||
              ValueConversionUtil.equivalentClasses(paramTypes[j], types[j])) {
            continue;
          } else {
            break;
          }
        }
        if (j >= paramTypes.length) {
          return methods[i];
        }
      }
    }

    return null;
  }

  /**
   * Get a method from a class based on String representations of the
   * argument classes
   * @param beanCls the class of the bean
   * @param methodName  the name of the method
   * @param argumentClasses the Strings of the class names of the arguments
   */
  public static MethodDescriptor getMethod(Class beanCls, String methodName, String[] argumentClasses) {
    try {
      MethodDescriptor[] methods = Introspector.getBeanInfo(beanCls).getMethodDescriptors();
      for (int i = 0; i < methods.length; ++i) {
	Class[] paramTypes = methods[i].getMethod().getParameterTypes();
	if (methods[i].getName().equals(methodName) &&
	    paramTypes.length == argumentClasses.length) {
	  int j = 0;
	  for (; j < argumentClasses.length; ++j) {
	    if (paramTypes[j].getName().equals(argumentClasses[j])) {
	      continue;
	    } else {
	      break;
	    }
	  }
	  if (j >= argumentClasses.length) {
	    return methods[i];
	  }
	}
      }
    } catch (Exception e) {}

    return null;
  }
}
