/*
 * Contract for a named, typed value; getValue supplies what an expression evaluates to.
 */
package com.zenvotro.util.logiceditors;

public interface Variable{
    public Object getValue();
    public String getName();
    public String getType();
}
