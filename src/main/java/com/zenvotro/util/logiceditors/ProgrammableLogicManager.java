package com.zenvotro.util.logiceditors;

import com.zenvotro.util.misc.ValueConversionUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The ProgrammableLogicManager manages a wide variety of
 * programmatic functions, expressions, and logic structures that
 * can be assembled. Users may add to this registry of graphs
 * and interface objects may use this manager to generate a wide
 * variety of expressions.
 *
 */

public class ProgrammableLogicManager {
	private static ProgrammableLogicManager currentManager = null;
	private Vector functions = new Vector();
	private Class expressionCustomizerClass;
	private Hashtable registry = new Hashtable();

	public ProgrammableLogicManager() {
		// Only one manager may exist per class loader; a second construction throws. The static is
		// never reset.
		if (currentManager != null)
			throw new RuntimeException("ProgrammableLogicManager already created");

		try {
			expressionCustomizerClass = Class.forName("com.zenvotro.util.logiceditors.ExpressionCustomizer");
		} catch (Exception e) {
			System.err.println("Error: " + e);
			e.printStackTrace();
		}

		// The static is published before initialize runs, so code reached from initialize can
		// already find this manager.
		currentManager = this;
		initialize();
	}

	public static ProgrammableLogicManager getCurrentManager() {
		return currentManager;
	}

	public Vector getMatchingFunctions(int operandIndex, String operandType) {
		Vector matchingFunctions = new Vector();
		Enumeration functionsEnumeration = functions.elements();

		while ((functionsEnumeration != null) && (functionsEnumeration.hasMoreElements())) {
			Function function = (Function) functionsEnumeration.nextElement();
			Function functionCopy = null;

			// make sure that the function has an operand at operandIndex
			if (function.getNumOperands() > operandIndex) {
				String[] operandTypes = function.getOperandTypes(operandIndex);

				if (operandTypes != null) {
					for (int i = 0; i < operandTypes.length; i++) {
						// Matching uses the exact type name; no subtype or widening match is
						// attempted.
						if (operandTypes[i].equals(operandType)) {
							// found a matching operand type
							functionCopy = copyFunction(function);

							break;
						}
					}
				} else {
					// A null type list means any operand type is accepted.
					functionCopy = copyFunction(function);
				}
			}

			if (functionCopy != null) {
				matchingFunctions.addElement(functionCopy);
			}
		}

		return matchingFunctions;
	}

	private Function copyFunction(Function function) {
		try {
			// Each match is a new instance made by the no-arg constructor, so the registered
			// function's operands are never modified. Functions without a public no-arg
			// constructor cause a RuntimeException.
			return (Function) function.getClass().newInstance();
		} catch (Exception e) {
			throw new RuntimeException("Unable to create new instance of " + function.getClass().getName());
		}
	}

	private void initialize() {
		functions.addElement(new EqualsOperator());
		functions.addElement(new BooleanLogicOperator());
	}

	public static ConstantExpression getDefaultConstantExpression(String className) {
		try {
			return new ConstantExpression(className, ValueConversionUtil.getDefaultValue(Class.forName(className)));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
