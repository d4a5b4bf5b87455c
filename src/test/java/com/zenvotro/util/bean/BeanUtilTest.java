/*
 * Checks the bean utility's method lookups against String's own overloads, and the conversion
 * helpers' default values and class compatibility. Each assertion pairs one argument shape with
 * the method it must select, or with null when no overload fits.
 */
package com.zenvotro.util.bean;

import static org.junit.Assert.*;

import com.zenvotro.util.misc.ValueConversionUtil;

import java.beans.MethodDescriptor;
import java.lang.reflect.Method;

import org.junit.Test;

public class BeanUtilTest {

  @Test
  public void invokableMethodTreatsWrappersAsPrimitives() throws Exception {
    // An Integer argument finds substring(int), so wrappers match primitive parameters, and the
    // method found can be invoked with the wrapper.
    Method m = BeanUtil.getInvokableMethod(String.class, "substring", new Class[] {Integer.class});
    assertEquals(String.class.getMethod("substring", int.class), m);
    assertEquals("llo", m.invoke("hello", Integer.valueOf(2)));
    assertEquals(String.class.getMethod("concat", String.class),
        BeanUtil.getInvokableMethod(String.class, "concat", new Class[] {String.class}));
    // A String argument to substring or a Runnable to indexOf fits no overload and gives null
    // rather than an exception.
    assertNull(BeanUtil.getInvokableMethod(String.class, "substring", new Class[] {String.class}));
    assertNull(BeanUtil.getInvokableMethod(String.class, "indexOf", new Class[] {Runnable.class}));
  }

  @Test
  public void methodDescriptorByArgumentClassNames() throws Exception {
    // Argument types are given by name, primitives as "int", and pick one overload of indexOf.
    MethodDescriptor d = BeanUtil.getMethod(String.class, "indexOf", new String[] {"java.lang.String", "int"});
    assertEquals(String.class.getMethod("indexOf", String.class, int.class), d.getMethod());
    d = BeanUtil.getMethod(String.class, "indexOf", new String[] {"int"});
    assertEquals(String.class.getMethod("indexOf", int.class), d.getMethod());
    // No indexOf takes an Object, and the lookup gives null for it.
    assertNull(BeanUtil.getMethod(String.class, "indexOf", new String[] {"java.lang.Object"}));
  }

  @Test
  public void defaultValuesAndEquivalentClasses() {
    assertEquals(Integer.valueOf(0), ValueConversionUtil.getDefaultValue(int.class));
    // The default for char is 'a', not the zero character.
    assertEquals(Character.valueOf('a'), ValueConversionUtil.getDefaultValue(char.class));
    assertEquals(Long.valueOf(0), ValueConversionUtil.getDefaultValue(Long.class));
    // Strings default to empty text and other reference types to null.
    assertEquals("", ValueConversionUtil.getDefaultValue(String.class));
    assertNull(ValueConversionUtil.getDefaultValue(Runnable.class));
    assertTrue(ValueConversionUtil.equivalentClasses(int.class, Integer.class));
    // long counts as equivalent to Integer and Number accepts Integer, but boolean and Integer are
    // not equivalent, and Integer against int fails although int against Integer holds, so
    // argument order matters.
    assertTrue(ValueConversionUtil.equivalentClasses(long.class, Integer.class));
    assertTrue(ValueConversionUtil.equivalentClasses(boolean.class, Boolean.class));
    assertFalse(ValueConversionUtil.equivalentClasses(boolean.class, Integer.class));
    assertTrue(ValueConversionUtil.equivalentClasses(Number.class, Integer.class));
    assertFalse(ValueConversionUtil.equivalentClasses(Integer.class, int.class));
    try {
      // Only primitive classes have a wrapper; any other class is refused.
      ValueConversionUtil.getWrapperClassFor(String.class);
      fail("only primitives have wrappers");
    } catch (IllegalArgumentException expected) {
    }
  }
}
