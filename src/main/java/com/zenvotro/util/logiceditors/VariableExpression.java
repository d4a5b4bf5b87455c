/*
 * Adapts a Variable to the Expression interface, passing evaluation, result type and display text
 * straight through to it.
 */
package com.zenvotro.util.logiceditors;

public class VariableExpression implements Expression{
    private Variable variable;
    
    public VariableExpression(Variable v){
        variable = v;
    }
    
    /**
     * Nothing is cached; each call reads the variable again.
     */
    public Object evaluate(){
        return variable.getValue();
    }
    
    public String getEvaluatedType(){
        return variable.getType();
    }

    public String toString(){
        return variable.getName();
    }
}
