/*
 * Exercises a small expression system: constants, variables, an equality operator and AND/OR
 * operators built into function trees. It also covers the manager that lists functions by operand
 * type and the Swing editors that let a user change a constant or assemble a function. Operators
 * take operands by index and check their types as they are set, evaluate reads them afresh each
 * time, and toString spells the tree out. The tests share one manager through manager(), and every
 * Swing step runs on the event thread through SwingUtilities.invokeAndWait or the Gui helpers.
 */
package com.zenvotro.util.logiceditors;

import static org.junit.Assert.*;

import com.zenvotro.util.ui.Gui;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LogicEditorsTest {

  /** The manager allows one instance per class loader, so every test shares it. */
  static synchronized ProgrammableLogicManager manager() {
    // Reuses the current manager if there is one; otherwise a new one is built, and the customizer
    // test calls this only so that a manager exists before it builds its customizer.
    ProgrammableLogicManager m = ProgrammableLogicManager.getCurrentManager();
    return m != null ? m : new ProgrammableLogicManager();
  }

  static ConstantExpression constant(Object value) {
    // The type name comes from the value's runtime class, so Integer 4 becomes a constant of type
    // java.lang.Integer.
    return new ConstantExpression(value.getClass().getName(), value);
  }

  @Test
  public void expressionsEvaluate() {
    // An array lets the anonymous Variable read a value the test can still change after building
    // the tree.
    final int[] count = {4};
    Variable v = new Variable() {
      public Object getValue() { return Integer.valueOf(count[0]); }
      public String getName() { return "count"; }
      public String getType() { return "java.lang.Integer"; }
    };
    EqualsOperator equals = new EqualsOperator();
    equals.setOperand(0, new VariableExpression(v));
    equals.setOperand(1, constant(Integer.valueOf(4)));
    BooleanLogicOperator and = new BooleanLogicOperator(BooleanLogicOperator.AND);
    and.setOperand(0, equals);
    and.setOperand(1, constant(Boolean.TRUE));
    // count is 4, so 4 equals 4 is true, and true AND true gives TRUE.
    assertEquals(Boolean.TRUE, and.evaluate());
    assertEquals("((count) is equal to (4)) AND (true)", and.toString());
    // the variable is read again at each evaluation
    count[0] = 5;
    assertEquals(Boolean.FALSE, and.evaluate());
    BooleanLogicOperator or = new BooleanLogicOperator(BooleanLogicOperator.OR);
    or.setOperand(0, equals);
    or.setOperand(1, constant(Boolean.TRUE));
    // With count now 5 the shared equality node is false, but OR with the true constant still
    // gives TRUE.
    assertEquals(Boolean.TRUE, or.evaluate());
  }

  @Test
  public void operandRules() {
    EqualsOperator equals = new EqualsOperator();
    // No type is offered for the second operand while the first is unset.
    assertNull(equals.getOperandTypes(1));
    equals.setOperand(0, constant("a"));
    assertArrayEquals(new String[] {"java.lang.String"}, equals.getOperandTypes(1));
    try {
      // Once one side holds a String, the other side takes only a String.
      equals.setOperand(1, constant(Integer.valueOf(1)));
      fail("an Integer beside a String must be refused");
    } catch (IllegalArgumentException expected) {
    }
    try {
      equals.evaluate();
      fail("an unset operand must not evaluate");
    } catch (RuntimeException expected) {
      // The second operand never got set, so evaluation throws with a message containing this
      // phrase.
      assertTrue(expected.getMessage().indexOf("not valid yet") >= 0);
    }
    // clearing one side lets the other take any type again
    equals.setOperand(0, null);
    equals.setOperand(1, constant(Integer.valueOf(1)));
    assertEquals("java.lang.Integer", equals.getOperand(1).getEvaluatedType());
  }

  @Test
  public void managerMatchesFunctionsByOperandType() {
    ProgrammableLogicManager m = manager();
    // Integers fit only the equality operator.
    Vector forInteger = m.getMatchingFunctions(0, "java.lang.Integer");
    assertEquals(1, forInteger.size());
    assertTrue(forInteger.elementAt(0) instanceof EqualsOperator);
    Vector forBoolean = m.getMatchingFunctions(0, "java.lang.Boolean");
    // Booleans fit two functions, and the second of them is expected to be the AND/OR operator.
    assertEquals(2, forBoolean.size());
    assertTrue(forBoolean.elementAt(1) instanceof BooleanLogicOperator);
    // no function has a third operand
    assertEquals(0, m.getMatchingFunctions(2, "java.lang.Boolean").size());
    // each call hands out fresh copies, so operands set on one never reach another
    EqualsOperator first = (EqualsOperator) forInteger.elementAt(0);
    first.setOperand(0, constant(Integer.valueOf(1)));
    EqualsOperator second = (EqualsOperator) m.getMatchingFunctions(0, "java.lang.Integer").elementAt(0);
    assertNotSame(first, second);
    // The second call handed out a new instance whose first operand is still unset.
    assertNull(second.getOperand(0));
  }

  @Test
  public void defaultConstantExpressions() {
    ConstantExpression i = ProgrammableLogicManager.getDefaultConstantExpression("java.lang.Integer");
    assertEquals("java.lang.Integer", i.getEvaluatedType());
    // Default constants hold 0 for Integer and FALSE for Boolean, and a type with no default gets
    // null.
    assertEquals(Integer.valueOf(0), i.evaluate());
    assertEquals(Boolean.FALSE, ProgrammableLogicManager.getDefaultConstantExpression("java.lang.Boolean").evaluate());
    assertNull(ProgrammableLogicManager.getDefaultConstantExpression("no.such.Type"));
  }

  @Test
  public void editorEditsConstantAsItsValue() throws Exception {
    final Vector events = new Vector();
    final GenericExpressionEditor[] editor = new GenericExpressionEditor[1];
    // An assertion failing inside run comes out of invokeAndWait as an InvocationTargetException,
    // so the test still fails.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        editor[0] = new GenericExpressionEditor(constant(Integer.valueOf(5)));
        editor[0].addPropertyChangeListener(new PropertyChangeListener() {
          public void propertyChange(PropertyChangeEvent e) {
            events.addElement(e);
          }
        });
        // The editor's first child is the text field that shows the constant's value.
        JTextField field = (JTextField) editor[0].getComponent(0);
        assertEquals("5", field.getText());
        field.setText("12");
        // postActionEvent acts as Enter and commits 12 to the expression.
        field.postActionEvent();
        // text that is no Integer is refused and changes nothing
        field.setText("twelve");
        field.postActionEvent();
      }
    });
    // Read after invokeAndWait has returned, so both commits are done; only the accepted 12 fired
    // an event.
    assertEquals(1, events.size());
    assertEquals("java.lang.Integer", editor[0].getExpression().getEvaluatedType());
    assertEquals(Integer.valueOf(12), editor[0].getExpression().evaluate());
  }

  @Test
  public void customizerAssemblesFunction() throws Exception {
    manager();
    final OperandBasedFunctionCustomizer customizer = Gui.edt(new Callable<OperandBasedFunctionCustomizer>() {
      public OperandBasedFunctionCustomizer call() {
        Vector operands = new Vector();
        operands.addElement(constant(Integer.valueOf(5)));
        operands.addElement(constant(Boolean.TRUE));
        // Children, as the test reads them: 0 chooses the operand, 1 the function, and 2 holds the
        // editor for the other operand's value.
        OperandBasedFunctionCustomizer c = new OperandBasedFunctionCustomizer(0, operands);
        JFrame frame = new JFrame("customizer");
        frame.getContentPane().add(c);
        frame.pack();
        // The frame is shown so that the text field can later take the keyboard focus.
        frame.setVisible(true);
        // the first operand, an Integer, is picked at once; only equality takes Integers
        JComboBox functionBox = (JComboBox) c.getComponent(1);
        assertEquals(1, functionBox.getItemCount());
        assertEquals("is equals to", functionBox.getSelectedItem());
        return c;
      }
    });
    final JTextField field = (JTextField) editorOf(customizer);
    // Gui.focus sleeps and makes its own invokeAndWait calls, so it runs here between event-thread
    // blocks; invokeAndWait cannot be called from the event thread.
    Gui.focus(field);
    Gui.edt(new Runnable() {
      public void run() {
        // Typing and Enter commit 5 as the other operand, so 5 equals 5 gives TRUE.
        Gui.typeAndEnter(field, "5");
        assertEquals(Boolean.TRUE, customizer.getFunction().evaluate());
        // Selecting all first makes the typed 6 replace the text instead of joining it.
        field.selectAll();
        Gui.typeAndEnter(field, "6");
        assertEquals(Boolean.FALSE, customizer.getFunction().evaluate());

        ((JComboBox) customizer.getComponent(0)).setSelectedIndex(1);
        JComboBox functionBox = (JComboBox) customizer.getComponent(1);
        assertEquals(2, functionBox.getItemCount());
        functionBox.setSelectedItem(" AND ");
        // For a Boolean the editor is a combo box of True and False rather than a text field.
        JComboBox tags = (JComboBox) editorOf(customizer);
        tags.setSelectedItem("False");
        Function and = customizer.getFunction();
        assertTrue(and instanceof BooleanLogicOperator);
        // TRUE AND False gives FALSE; choosing True afterwards makes the result TRUE.
        assertEquals(Boolean.FALSE, and.evaluate());
        tags.setSelectedItem("True");
        assertEquals(Boolean.TRUE, customizer.getFunction().evaluate());
        SwingUtilities.getWindowAncestor(customizer).dispose();

        // a first operand with no editor for its type shows the error label in the editor's place
        Vector operands = new Vector();
        // The type given is the name int, not the class name that constant() would produce.
        operands.addElement(new ConstantExpression("int", Integer.valueOf(7)));
        operands.addElement(constant(Integer.valueOf(5)));
        OperandBasedFunctionCustomizer c = new OperandBasedFunctionCustomizer(0, operands);
        assertEquals("ERROR", ((JLabel) c.getComponent(2)).getText());
        // the function is still handed out, its operand with no editor left unset
        Function equals = c.getFunction();
        assertTrue(equals instanceof EqualsOperator);
        assertNull(equals.getOperand(1));
      }
    });
  }

  /** The operand editor follows the two combo boxes. */
  private static Component editorOf(OperandBasedFunctionCustomizer customizer) {
    // Three children are expected, and index 2 must be an editor, not the error label, for the
    // cast to work.
    assertEquals(3, customizer.getComponentCount());
    return ((GenericExpressionEditor) customizer.getComponent(2)).getComponent(0);
  }
}
