/*
 * Reads a date and two numbers from the command line, turns them into localized text through a
 * manager whose resources lie in the examples folder, and builds a two-level expression tree whose
 * printed form and evaluated value are added to the text. All lines collect in one buffer, which
 * is printed and then shown in a dialog on the Swing event thread. The dialog's listener ends the
 * process, so the program keeps running after main returns until the dialog is answered.
 */
import com.zenvotro.util.localization.DefaultLocalizationManager;
import com.zenvotro.util.logiceditors.BooleanLogicOperator;
import com.zenvotro.util.logiceditors.ConstantExpression;
import com.zenvotro.util.logiceditors.EqualsOperator;
import com.zenvotro.util.ui.ZenvotroMessageDialog;
import com.zenvotro.util.ui.dialog.ZenvotroDialogEvent;
import com.zenvotro.util.ui.dialog.ZenvotroDialogListener;

import java.io.File;
import java.text.ParseException;
import javax.swing.SwingUtilities;

/**
 * Parses a date and two numbers with the library's localization, builds
 * (first == second) AND (first == first) from them, and shows the lines in a message dialog.
 * Run from the project's root after the build:
 *   java -cp target/classes examples/Example.java 3/5/24 1234.5 99
 */
public class Example {
  public static void main(String[] args) throws Exception {
    // The three arguments are indexed below without further checks, so fewer than three ends the
    // run with status 2 before any resource is read.
    if (args.length < 3) {
      System.err.println("usage: Example DATE NUMBER NUMBER");
      System.exit(2);
    }
    // The folder path is relative, so resources are looked up under the examples folder of the
    // working directory.
    DefaultLocalizationManager manager = new DefaultLocalizationManager(new File("examples").toURI().toURL());
    StringBuffer lines = new StringBuffer(manager.getResourceValue("greeting"));
    // A date that fails to parse only prints its message; the number lines below are still
    // attempted.
    try {
      lines.append("\n" + manager.getResourceValue("date") + " "
          + manager.formatValue("longDate", manager.parseToDate(args[0], true, false)));
    } catch (ParseException e) {
      System.out.println(e.getMessage());
    }
    // One try covers both numbers: if the first fails nothing more is added, and if the second
    // fails the amount line stays but the expression lines are left out.
    try {
      Double first = Double.valueOf(manager.parseToDouble(args[1]));
      lines.append("\n" + manager.getResourceValue("amount") + " " + manager.formatValue("money", first.doubleValue()));
      Double second = Double.valueOf(manager.parseToDouble(args[2]));
      // With arguments 1234.5 and 99, this compares 1234.5 with 99, while the operator below
      // compares 1234.5 with itself.
      EqualsOperator same = new EqualsOperator();
      same.setOperand(0, new ConstantExpression("java.lang.Double", first));
      same.setOperand(1, new ConstantExpression("java.lang.Double", second));
      EqualsOperator itself = new EqualsOperator();
      itself.setOperand(0, new ConstantExpression("java.lang.Double", first));
      itself.setOperand(1, new ConstantExpression("java.lang.Double", first));
      BooleanLogicOperator and = new BooleanLogicOperator(BooleanLogicOperator.AND);
      and.setOperand(0, same);
      and.setOperand(1, itself);
      // The tree is added through its string form.
      lines.append("\n" + manager.getResourceValue("expression") + " " + and);
      lines.append("\n" + manager.getResourceValue("value") + " " + and.evaluate());
    } catch (ParseException e) {
      System.out.println(e.getMessage());
    }
    // Captured by the anonymous Runnable below, so it must be final.
    final String text = lines.toString();
    System.out.println(text);
    // The dialog is built on the event dispatch thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ZenvotroMessageDialog dialog = new ZenvotroMessageDialog(null, text, "Example",
            ZenvotroMessageDialog.INFORMATION_MESSAGE);
        // OK or closing the window ends the run
        dialog.addZenvotroDialogListener(new ZenvotroDialogListener() {
          public void dialogActionPerformed(ZenvotroDialogEvent e) {
            System.exit(0);
          }
        });
        // Shown only after the listener is attached, so closing it always reaches the exit.
        dialog.setVisible(true);
      }
    });
  }
}
