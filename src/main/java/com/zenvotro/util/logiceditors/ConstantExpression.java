package com.zenvotro.util.logiceditors;

/**
 * An expression that represents a constant value.
 *
 */

public class ConstantExpression implements Expression {
  private Object value;
  private String evaluatedType;

  /**
   * Constructs a constant expression from a constant Java value.
   * @param evaluatedType fully qualified type name of value that this evaluates to
   * @param value constant value that is returned upon expression evaluation
   */
  public ConstantExpression(String evaluatedType, Object value) {
    // The type name is taken as given and is not checked against the value's class.
    this.value = value;
    this.evaluatedType = evaluatedType;
  }

  /**
   * Evaluates this expression and returns its value.
   * @return expression's value
   */
  public Object evaluate() {
    return value;
  }

  /**
   * Returns the type of value evaluated by this constant expression.
   * @return evaluated fully qualified type name
   */
  public String getEvaluatedType() {
    return evaluatedType;
  }

  /**
   * Returns the string representation of this expression.
   * @return string representation of this expression
   */
  public String toString() {
    if (value != null) {
      // A null constant prints as the text "null", so it cannot be told apart from the string
      // "null".
      return value.toString();
    }

    return "null";
  }
}
