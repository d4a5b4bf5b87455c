/*
 * Wraps a GenericEditorSupport editor in a one-cell panel so that an Expression can be edited, and
 * keeps an Expression view of whatever value that editor holds. Each change from the editor
 * support reaches propertyChange, which rebuilds the expression and then notifies this panel's own
 * listener list. A ConstantExpression is edited through its plain value and type; any other
 * expression object is handed to the editor as it is.
 */
package com.zenvotro.util.logiceditors;

import com.zenvotro.util.editors.GenericEditorSupport;

import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * A simple JavaBeans editor used for editing expressions.
 * Fires a PropertyChangeEvent when the value changes.
 *
 */

public class GenericExpressionEditor extends JPanel
  implements PropertyChangeListener {
  private GenericEditorSupport editorSupport;
  /**
   * Filled only by the add and remove methods below, and called only by firePropertyChange.
   */
  private Vector listeners = new Vector();
  /**
   * Stays null after the Class constructor until the first edit arrives.
   */
  private Expression expression = null;

  public GenericExpressionEditor(Class expressionClass) {
    initialize(expressionClass, null);
  }

  public GenericExpressionEditor(Expression expression) {
    Class expressionClass = null;

    String expressionName = expression.getClass().getName();

    this.expression = expression;

    // unless replaced below, the expression itself is edited
    Object expressionValue = expression;

    // The exact class name is compared, so a subclass of ConstantExpression is not unwrapped and
    // falls to the last branch.
    if (expressionName.equals("com.zenvotro.util.logiceditors.ConstantExpression")) {
      try {
        expressionClass = Class.forName(expression.getEvaluatedType());
        expressionValue = expression.evaluate();
      }
      catch (ClassNotFoundException cnf) {
        System.err.println("Fatal Error: The evaluated expression type " + expression.getEvaluatedType() + " is not a valid Java type.");
        expressionClass = null;
        expressionValue = null;
      }
    }
    else if (expressionName.equals("com.zenvotro.util.logiceditors.ExternalPropertyExpression")) {
      System.err.println("External Property Not Supported Yet!");
    }
    else {
      System.err.println(expressionName + " Not Supported Yet!");
    }

    initialize(expressionClass, expressionValue);
  }

  private void initialize(Class expressionClass, Object expressionValue) {
    setLayout(new GridLayout(1, 1));

    // A null value, which includes a ConstantExpression holding null, makes the editor start from
    // the type alone.
    if (expressionValue == null) {
      editorSupport = new GenericEditorSupport(this, expressionClass);
    }
    else {
      editorSupport = new GenericEditorSupport(this, expressionValue);
    }

    add(editorSupport.getEditorComponent());

    editorSupport.addPropertyChangeListener(this);
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    listeners.addElement(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    listeners.removeElement(l);
  }

  private void firePropertyChange() {
    // Old and new values are both null, so listeners must call getExpression to read the result.
    PropertyChangeEvent changeEvent = new PropertyChangeEvent(this, "expression", null, null);
    Enumeration theListeners = listeners.elements();
    while (theListeners.hasMoreElements()) {
      PropertyChangeListener thisListener = (PropertyChangeListener) theListeners.nextElement();
      thisListener.propertyChange(changeEvent);
    }
  }

  public Expression getExpression() {
    return expression;
  }

  public void propertyChange(PropertyChangeEvent event) {
    Object currentValue = editorSupport.getValue();

    // A null value leaves the previous expression in place, but listeners are still notified.
    if (currentValue != null) {
      if (currentValue instanceof Expression) {
        expression = (Expression) currentValue;
      }
      else {
        // Example: an edited Integer 5 becomes ConstantExpression("java.lang.Integer", 5).
        expression = new ConstantExpression(currentValue.getClass().getName(), currentValue);
      }
    }

    firePropertyChange();
  }
}
