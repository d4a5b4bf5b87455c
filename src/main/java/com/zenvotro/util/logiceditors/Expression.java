package com.zenvotro.util.logiceditors;

import java.io.Serializable;

/**
 * An Expression evaluates to a value. This is a very generic
 * abstract representation of a Java expression.
 *
 */

public interface Expression
  extends Serializable {
  /**
   * Returns the string representation of this expression.
   * @return string representation of this expression
   */
  public String toString();

  /**
   * Returns the type of value evaluated by this expression.
   * @return evaluated fully qualified type name
   */
  public String getEvaluatedType();

  /**
   * Evaluates this expression and returns its value.
   * @return expression's value
   */
  public Object evaluate();
}
