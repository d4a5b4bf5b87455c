package com.zenvotro.util.logiceditors;

/**
 * An operator is a common implementation of a the functions
 * required for a function that has 2 operands.
 *
 */

public abstract class Operator implements Function {
  private Expression[] operands = new Expression[2];

  /**
   * Sets the operand at the index'ed location.
   * @param index operand number (from left to right)
   * @param operand the operand
   * @exception ArrayIndexOutOfBoundsException if index is out of bounds
   * @exception IllegalArgumentException if operand type is invalid
   */
  public void setOperand(int index, Expression operand)
      throws ArrayIndexOutOfBoundsException,
      IllegalArgumentException {
    // Setting null clears the slot without type checking, which lets a later operand take any
    // type.
    if (index >= 2 || index < 0) {
      throw new ArrayIndexOutOfBoundsException(index);
    }

    if (operand == null) {
      operands[index] = null;
    }
    else {
      // make sure that types are the same
      int otherIndex = (index == 0) ? 1 : 0;
      // Both operands must evaluate to the same type name. For example, setting an Integer when
      // the other side is a String throws.
      if (operands[otherIndex] != null &&
          !operands[otherIndex].getEvaluatedType().equals(operand.getEvaluatedType())) {
        throw new IllegalArgumentException("Operand type mismatch between operand of type " + operand.getEvaluatedType() + " and operand of type " + operands[otherIndex].getEvaluatedType());
      }

      operands[index] = operand;
    }
  }

  /**
   * Gets an operand expression.
   * @param index operand number (from left to right)
   * @return function operand, or null if not defined
   * @exception ArrayIndexOutOfBoundsException if index is out of bounds
   */
  public Expression getOperand(int index) throws ArrayIndexOutOfBoundsException {
    // Negative indexes are not checked here and fail on the array access instead.
    if (index >= 2) {
      throw new ArrayIndexOutOfBoundsException(index);
    }

    return operands[index];
  }

  /**
   * Gets the name of the operator.
   * @return operator name
   */
  public abstract String getOperatorName();

  /**
   * Returns the number of operands in this operator.
   * @return number of operand types
   */
  public int getNumOperands() {
    return 2;
  }

  /**
   * Returns an array of (fully qualified type names) that are valid for the index'ed operand
   * for this function.
   * @return array of valid operand type names; null means accepts all
   * @exception ArrayIndexOutOfBoundsException if index is out of bounds, or does not match number of operands of this function
   */
  public String[] getOperandTypes(int index) throws ArrayIndexOutOfBoundsException {
    if (index >= 2)
      throw new ArrayIndexOutOfBoundsException(index);

    // With both operands empty, any type is accepted (null). Once one side is set, the other side
    // must match it.
    if ( (operands[0] == null) && (operands[1] == null)) {
      return null;
    }

    // The index's own operand does not constrain itself; only the opposite operand does.
    if ( (operands[0] == null) && (index == 1)) {
      return null;
    }
    else if ( (operands[1] == null) && (index == 0)) {
      return null;
    }

    String[] operandType = new String[1];

    switch (index) {
      case 0:
        operandType[0] = operands[1].getEvaluatedType();
        break;
      case 1:
        operandType[0] = operands[0].getEvaluatedType();
        break;
    }

    return operandType;
  }

  /**
   * Gets the name of the function.
   * @return function name
   */
  public String getFunctionName() {
    return getOperatorName();
  }

  /**
   * Gets the fully qualified type name that this function evaluates to.
   * @return evaluated type name
   */
  public abstract String getEvaluatedType();

  /**
   * Evaluates this function and returns the value.
   * @return function's value
   */
  public abstract Object evaluate();
}
