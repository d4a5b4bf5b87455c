package com.zenvotro.util.logiceditors;

/**
 * An expression that implements a boolean logic operator
 * (e.g. "AND", "OR").
 *
 */

public class BooleanLogicOperator extends BooleanOperator {
  // boolean operator types
  public static final int AND = 0;
  /**
   * These values index OPERATOR_NAMES and are switched on in evaluate, so they must stay 0 and 1.
   */
  public static final int OR = 1;

  // boolean operator names
  private static final String[] OPERATOR_NAMES = { " AND ", " OR " };

  // type of operator
  private int operatorType;

  // operand types
  private String[] operandTypes = {
    "java.lang.Boolean"
  };

  /**
   * Default constructor.
   */
  public BooleanLogicOperator() {
  }

  /**
   * Constructor that takes an operatorType.
   * @param operatorType operator type (AND or OR)
   */
  public BooleanLogicOperator(int operatorType) {
    this.operatorType = operatorType;
  }

  /**
   * Gets the name of the boolean logic operator.
   * @return boolean logic operator name
   */
  public String getOperatorName() {
    return OPERATOR_NAMES[operatorType];
  }

  /**
   * Returns the string representation of this operator.
   * @return string representation of this operator
   */
  public String toString() {
    // This evaluates nothing; unset operands print as null.
    return("(" + getOperand(0) + ")" + OPERATOR_NAMES[operatorType] + "(" + getOperand(1) + ")");
  }

  /**
   * Returns the valid operand types
   * @exception ArrayIndexOutOfBoundsException if index is out of bounds
   */
  public String[] getOperandTypes(int index)
    throws ArrayIndexOutOfBoundsException {

    // Both operands accept only Boolean, whatever the index. Negative indexes are not rejected
    // here.
    if (index >= 2)
      throw new ArrayIndexOutOfBoundsException(index);

    return operandTypes;
  }

  /**
   * Evaluates the operator and returns its value.
   * @return value of operator
   */
  public Object evaluate() {
    Expression operand0 = getOperand(0);
    Expression operand1 = getOperand(1);

    if ( (operand0 == null) || (operand1 == null))
      throw new RuntimeException("function \"" + getOperatorName() + "\"'s operands are not valid yet.");

    // Both operands are evaluated before combining, so AND and OR do not short-circuit. A
    // non-Boolean result throws ClassCastException, and a null result throws NullPointerException.
    Boolean convertedOperand0 = (Boolean) operand0.evaluate();
    Boolean convertedOperand1 = (Boolean) operand1.evaluate();

    switch (operatorType) {
    case AND:
      return new Boolean(convertedOperand0.booleanValue() && convertedOperand1.booleanValue());

    case OR:
      return new Boolean(convertedOperand0.booleanValue() || convertedOperand1.booleanValue());

    default:
      throw new RuntimeException("Invalid boolean operator type: " + operatorType);
    }
  }
}
