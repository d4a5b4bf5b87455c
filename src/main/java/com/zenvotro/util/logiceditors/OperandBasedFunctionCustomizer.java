/*
 * Builds a panel where the user picks one operand from a list, then a function that accepts it in
 * a fixed operand slot, with editors for the function's other slots. Choosing an operand asks the
 * current ProgrammableLogicManager for matching functions and fills the second combo box. Choosing
 * a function puts that operand in the fixed slot and appends one editor, or an error label, for
 * each remaining slot. getFunction then copies the editors' expressions into that function. Only
 * SELECTED item events act, so clearing a list does not rebuild the panel.
 */
package com.zenvotro.util.logiceditors;

import com.zenvotro.util.adapters.ItemAdapter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Customizer for a function expression. Assumes the function has
 * one operand fixed. Allows the user to change
 * dynamically which function.
 *
 */
public class OperandBasedFunctionCustomizer extends JPanel {
  private int operandIndex;
  private Expression[] operands;
  /**
   * Maps each listed function name to the instance shown for it; a repeated name keeps only the
   * last instance.
   */
  private Hashtable functionsByName = new Hashtable();
  private ProgrammableLogicManager logicManager;
  private JComboBox operandComboBox = new JComboBox();
  private ItemListener operandItemListener;
  private JComboBox functionComboBox = new JComboBox();
  private ItemListener functionItemListener;
  private JLabel errorLabel;
  private GenericExpressionEditor[] operandEditors;
  private Component[] operandComponents;

  public OperandBasedFunctionCustomizer(int operandIndex, Vector theOperands) {
    // The manager is read only once here, so one created later is not seen by this panel.
    logicManager = ProgrammableLogicManager.getCurrentManager();
    if (logicManager == null)
      System.err.println("No Programmable Logic Manager has been set");
    // This is set before any item is added, because adding the first item to an empty JComboBox
    // selects it. The loop below therefore already fires newFixedOperandSelected, which reads this
    // index.
    this.operandIndex = operandIndex;

    operandItemListener = new ItemAdapter() {
      public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
          newFixedOperandSelected();
        }
      }
    };
    operandComboBox.addItemListener(operandItemListener);

    functionItemListener = new ItemAdapter() {
      public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
          newFunctionSelected();
        }
      }
    };

    functionComboBox.addItemListener(functionItemListener);

    setLayout(new FlowLayout());
    add(operandComboBox);
    add(functionComboBox);

    Vector evaluatedTypes;
    Enumeration operandEnumeration = theOperands.elements();

    operands = new Expression[theOperands.size()];
    evaluatedTypes = new Vector();

    int index = 0;

    errorLabel = new JLabel("ERROR");
    errorLabel.setToolTipText("Warning: multi-type operand not yet supported");

    while ( (operandEnumeration != null) && (operandEnumeration.hasMoreElements())) {
      Expression operand = (Expression) operandEnumeration.nextElement();

      operands[index] = operand;

      if (!evaluatedTypes.contains(operand.getEvaluatedType())) {
        evaluatedTypes.addElement(operand.getEvaluatedType());
      }

      operandComboBox.addItem(operand);
      index++;
    }
  }

  public void newFixedOperandSelected() {
    if (functionComboBox.getItemCount() > 0) {
      functionComboBox.removeAllItems();
    }

    if (functionsByName.size() > 0) {
      functionsByName.clear();
    }

    Expression selectedOperand = (Expression) operandComboBox.getSelectedItem();
    Vector matchingFunctions = logicManager.getMatchingFunctions(operandIndex, selectedOperand.getEvaluatedType());

    Enumeration matchingFunctionEnumeration = matchingFunctions.elements();

    while ( (matchingFunctionEnumeration != null) && (matchingFunctionEnumeration.hasMoreElements())) {
      Function thisFunction = (Function) matchingFunctionEnumeration.nextElement();

      // Stored before addItem, since adding the first name selects it and newFunctionSelected
      // looks it up here at once.
      functionsByName.put(thisFunction.getFunctionName(), thisFunction);
      functionComboBox.addItem(thisFunction.getFunctionName());
    }
  }

  public void newFunctionSelected() {
    // Indexes 0 and 1 are the two combo boxes; every component after them belongs to the
    // previously chosen function.
    while (getComponentCount() > 2)
      remove(2);

    Function selectedFunction = (Function) functionsByName.get(functionComboBox.getSelectedItem());

    // Filling the fixed slot first lets an Operator report the other slot's type. With an Integer
    // operand at slot 0 of EqualsOperator, getOperandTypes(1) returns {"java.lang.Integer"}.
    selectedFunction.setOperand(operandIndex, (Expression) operandComboBox.getSelectedItem());

    int numOperands = selectedFunction.getNumOperands();

    operandEditors = new GenericExpressionEditor[numOperands];
    operandComponents = new Component[numOperands];

    for (int i = 0; i < numOperands; i++) {
      if (i != operandIndex) {
        operandComponents[i] = getOperandEditor(i, selectedFunction);

        if (operandComponents[i] == null) {
          // Reached when there is no type list, more than one type, or a failed editor.
          operandComponents[i] = errorLabel;
        }
      }
    }

    // The fixed slot has no component and is skipped again here.
    for (int i = 0; i < numOperands; i++) {
      if (i != operandIndex) {
        add(operandComponents[i]);
      }
    }

    repaint();
  }

  /**
   * The parameter shadows the field: it names the slot being built, not the fixed one.
   */
  public Component getOperandEditor(int operandIndex, Function selectedFunction) {
    Component operandEditor = null;
    String[] matchingTypes = selectedFunction.getOperandTypes(operandIndex);

    if (matchingTypes == null) {
      return null;
    }

    if (matchingTypes.length == 1) {
      try {
        Expression operand = selectedFunction.getOperand(operandIndex);

        // An operand that is already set is edited as it is; otherwise the editor starts from the
        // class of the single accepted type.
        if (operand != null) {
          operandEditors[operandIndex] = new GenericExpressionEditor(operand);
        }
        else {
          Class matchingTypeClass = Class.forName(matchingTypes[0]);
          operandEditors[operandIndex] = new GenericExpressionEditor(matchingTypeClass);
        }

        operandEditor = operandEditors[operandIndex];
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    return operandEditor;
  }

  public Function getFunction() {
    Function selectedFunction = (Function) functionsByName.get(functionComboBox.getSelectedItem());

    // newFunctionSelected must have run first, since operandEditors is only created there. A slot
    // with no editor keeps the operand it has.
    for (int i = 0; i < operandEditors.length; i++) {
      if (i != operandIndex && operandEditors[i] != null) {
        // For an Operator, an expression whose type differs from the fixed operand's throws
        // IllegalArgumentException, and a null expression clears the slot.
        selectedFunction.setOperand(i, operandEditors[i].getExpression());
      }
    }

    return selectedFunction;
  }
}
