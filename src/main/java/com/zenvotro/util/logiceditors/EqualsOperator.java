package com.zenvotro.util.logiceditors;

/**
 * An expression that actually tests two values
 * for equality.
 *
 */
public class EqualsOperator extends BooleanOperator {
    /**
     * Default constructor.
     */
    public EqualsOperator() {}

    /**
     * Gets the name of the operator.
     * @return operator name
     */
    public String getOperatorName() {
        return "is equals to";
    }

    /**
     * Returns the string representation of this operator.
     * @return string representation of this operator
     */
    public String toString() {
        return "(" + getOperand(0) + ") is equal to (" + getOperand(1) + ")";
    }

    /**
     * Evaluates the operator and returns its value.
     * @return value of operator
     */
    public Object evaluate() {
        Expression operand0 = getOperand(0);
        Expression operand1 = getOperand(1);

        if ((operand0 == null) || (operand1 == null))
            throw new RuntimeException("function \"" + getOperatorName() + "\"'s operands are not valid yet.");

        // Both sides are evaluated every time. A null from the left operand equals only a null.
        Object theOperand0 = operand0.evaluate();
        Object theOperand1 = operand1.evaluate();

        // Equality uses equals, so for example an Integer 1 and a Long 1 compare as not equal.
        return new Boolean(theOperand0 == null ? theOperand1 == null : theOperand0.equals(theOperand1));
    }
}
