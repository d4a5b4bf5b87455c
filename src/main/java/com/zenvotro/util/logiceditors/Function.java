package com.zenvotro.util.logiceditors;

/**
 * A function evaluates expressions, called operands,
 * to produce a result value.
 *
 */

public interface Function
  extends Expression {
  /**
   * Returns the number of operands in this function.
   * @return number of operand types
   */
  public int getNumOperands();

  /**
   * Returns an array of (fully qualified type names) that are valid for the index'ed operand
   * for this function.
   * @return array of valid operand type names; null means accepts all
   * @exception ArrayIndexOutOfBoundsException if index is out of bounds, or does not match number of operands of this function
   */
  public String[] getOperandTypes(int index)
    throws ArrayIndexOutOfBoundsException;

  /**
   * Sets the operand at the index'ed location.
   * @param index operand number (from left to right)
   * @param operand the operand
   * @exception ArrayIndexOutOfBoundsException if index is out of bounds, or does not match number of operand types
   * @exception IllegalArgumentException if operand type is invalid
   */
  public void setOperand(int index, Expression operand)
    throws ArrayIndexOutOfBoundsException,
    IllegalArgumentException;

  /**
   * Gets an operand expression.
   * @param index operand number (from left to right)
   * @return function operand, or null if not defined
   * @exception ArrayIndexOutOfBoundsException if index is out of bounds, or does not match number of operand types
   */
  public Expression getOperand(int index)
    throws ArrayIndexOutOfBoundsException;

  /**
   * Gets the name of the function.
   * @return function name
   */
  public String getFunctionName();
}
