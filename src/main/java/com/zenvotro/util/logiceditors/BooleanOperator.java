package com.zenvotro.util.logiceditors;

/**
 * An operator that implements the common functionality
 * for boolean logic operators (e.g. "AND", "OR");
 *
 */

public abstract class BooleanOperator extends Operator {
  /**
   * Returns the type of value evaluated by this boolean logic operator.
   * @return evaluated fully qualified type name
   */
  public String getEvaluatedType() {
    // Every comparison and logic operator yields a Boolean, whatever its operand types.
    return "java.lang.Boolean";
  }
}
