/*
 * Tests the dialog classes by showing each one, pressing its buttons or closing its window through
 * the Gui helpers, and checking what comes back. showConfirmDialog blocks until it is answered, so
 * confirm starts a second thread that finds the dialog and presses for it. The message and input
 * dialogs instead report through a listener: a Recorder collects their events, and Recorder.only
 * takes exactly one event out, so each step starts with an empty recorder. The static titles
 * counter gives every message dialog a title of its own, so the helpers find the right window. The
 * last test watches the loading dialog's bulbs move from one to the next and wrap around.
 */
package com.zenvotro.util.ui;

import static org.junit.Assert.*;

import com.zenvotro.util.ui.dialog.ZenvotroDialogEvent;
import com.zenvotro.util.ui.dialog.ZenvotroDialogListener;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

public class UiDialogsTest {
  /**
   * Raised by answer before each dialog, so the titles run "message 1", "message 2" and so on;
   * this keeps Gui.window from finding a dialog left over from an earlier call.
   */
  static int titles = 0;

  /**
   * Listener that keeps every dialog event it receives, in the order they arrive.
   */
  static class Recorder implements ZenvotroDialogListener {
    Vector events = new Vector();

    public void dialogActionPerformed(ZenvotroDialogEvent e) {
      events.addElement(e);
    }

    /**
     * Fails unless exactly one event arrived since the last call, and removes that event so the
     * vector is empty again; a press that fires twice, or not at all, fails here.
     */
    ZenvotroDialogEvent only() {
      assertEquals(1, events.size());
      return (ZenvotroDialogEvent) events.remove(0);
    }
  }

  /** Shows a confirm dialog around a label and presses the button, or closes it for null. */
  static int confirm(final JPanel parent, final String press) throws Exception {
    // This thread stands in for the user, because the dialog call below does not return until
    // something is pressed; the window is looked up by its class, MyDialog, rather than by a
    // title.
    Thread user = new Thread() {
      public void run() {
        try {
          Window w = Gui.window(MyDialog.class);
          if (press == null)
            Gui.close(w);
          else
            Gui.click(w, press);
        } catch (Exception e) {
        }
      }
    };
    user.start();
    // The answer only arrives once the user thread has pressed; join then waits for that thread to
    // finish before the next confirm starts another one.
    int answer = Gui.edt(new Callable<Integer>() {
      public Integer call() {
        return DialogPane.showConfirmDialog(parent, new JLabel("Sure?"));
      }
    });
    user.join();
    return answer;
  }

  @Test
  public void confirmDialogAnswers() throws Exception {
    final JPanel parent = Gui.edt(new Callable<JPanel>() {
      public JPanel call() {
        JFrame frame = new JFrame("owner");
        JPanel panel = new JPanel();
        frame.getContentPane().add(panel);
        return panel;
      }
    });
    // "Okay" gives OK_OPTION, while both Cancel and closing the window give CANCEL_OPTION.
    assertEquals(JOptionPane.OK_OPTION, confirm(parent, "Okay"));
    assertEquals(JOptionPane.CANCEL_OPTION, confirm(parent, "Cancel"));
    assertEquals(JOptionPane.CANCEL_OPTION, confirm(parent, null));
    // A parent panel with no frame above it gets -1, and no user thread is started here, so this
    // call has to return without anyone pressing a button.
    assertEquals(-1, DialogPane.showConfirmDialog(new JPanel(), new JLabel("no frame")));
  }

  /** Shows a message dialog and answers what its listener receives after the press (null closes). */
  static ZenvotroDialogEvent answer(final int messageType, final int optionType, final Object message,
      String[] buttons, String press) throws Exception {
    final String title = "message " + (++titles);
    final Recorder recorder = new Recorder();
    final ZenvotroMessageDialog dialog = Gui.edt(new Callable<ZenvotroMessageDialog>() {
      public ZenvotroMessageDialog call() {
        ZenvotroMessageDialog d = new ZenvotroMessageDialog(null, message, title, messageType, optionType, null);
        d.addZenvotroDialogListener(recorder);
        d.setVisible(true);
        return d;
      }
    });
    Window w = Gui.window(title);
    String[] all = {"Yes", "No", "Cancel", "OK"};
    // For each of the four labels, the button must exist exactly when it is in buttons; the label
    // is the assertion message, so a failure names the button. For example, YES_NO_OPTION with
    // {"Yes", "No"} must show no Cancel and no OK.
    for (int i = 0; i < all.length; i++)
      assertEquals(all[i], java.util.Arrays.asList(buttons).contains(all[i]), Gui.button(w, all[i]) != null);
    JLabel icon = Gui.find(w, JLabel.class);
    // Only PLAIN_MESSAGE goes without an icon; for every other type, the first JLabel found must
    // carry one.
    assertEquals(messageType != ZenvotroMessageDialog.PLAIN_MESSAGE, icon != null && icon.getIcon() != null);
    // A String message is expected as the text of a JTextArea; other messages, such as the JPanel
    // in the last case, are not checked for text.
    if (message instanceof String)
      assertEquals(message, Gui.find(w, JTextArea.class).getText());
    if (press == null)
      Gui.close(w);
    else
      Gui.click(w, press);
    return recorder.only();
  }

  @Test
  public void messageDialogButtonsReachListeners() throws Exception {
    // Each option type is tried once with a different message type; the last case closes the
    // window instead of pressing, which gives CLOSED_OPTION.
    ZenvotroDialogEvent e = answer(ZenvotroMessageDialog.QUESTION_MESSAGE, ZenvotroMessageDialog.YES_NO_OPTION,
        "Go on?", new String[] {"Yes", "No"}, "No");
    assertEquals(ZenvotroMessageDialog.NO_OPTION, e.getSelectedOption());
    assertEquals(ZenvotroMessageDialog.YES_OPTION, answer(ZenvotroMessageDialog.WARNING_MESSAGE,
        ZenvotroMessageDialog.YES_NO_CANCEL_OPTION, "Save?", new String[] {"Yes", "No", "Cancel"}, "Yes").getSelectedOption());
    assertEquals(ZenvotroMessageDialog.CANCEL_OPTION, answer(ZenvotroMessageDialog.ERROR_MESSAGE,
        ZenvotroMessageDialog.OK_CANCEL_OPTION, "Failed", new String[] {"OK", "Cancel"}, "Cancel").getSelectedOption());
    assertEquals(ZenvotroMessageDialog.OK_OPTION, answer(ZenvotroMessageDialog.INFORMATION_MESSAGE,
        ZenvotroMessageDialog.DEFAULT_OPTION, "Done", new String[] {"OK"}, "OK").getSelectedOption());
    assertEquals(ZenvotroMessageDialog.CLOSED_OPTION, answer(ZenvotroMessageDialog.PLAIN_MESSAGE,
        ZenvotroMessageDialog.DEFAULT_OPTION, new JPanel(), new String[] {"OK"}, null).getSelectedOption());
  }

  /**
   * Builds and shows an input dialog of the given type, asking "Name:" and preset with "default",
   * with the recorder attached before it becomes visible so that no event is missed.
   */
  static ZenvotroInputDialog input(final int type, final String title, final Recorder recorder) throws Exception {
    return Gui.edt(new Callable<ZenvotroInputDialog>() {
      public ZenvotroInputDialog call() {
        ZenvotroInputDialog d = new ZenvotroInputDialog(null, "Name:", title, type, null, "default");
        d.addZenvotroDialogListener(recorder);
        d.setVisible(true);
        return d;
      }
    });
  }

  @Test
  public void inputDialogGivesTextOnOkOnly() throws Exception {
    Recorder recorder = new Recorder();
    final ZenvotroInputDialog dialog = input(ZenvotroInputDialog.TEXTFIELD_INPUT, "input", recorder);
    Window window = Gui.window("input");
    Dimension preferred = window.getPreferredSize();
    // The window is expected to be 35 pixels wider and taller than its preferred size; a preferred
    // size of 200x100 would give 235x135.
    assertEquals(new Dimension(preferred.width + 35, preferred.height + 35), window.getSize());
    // moving the dialog keeps its size; the window system answers the show first, then the move
    new Robot().waitForIdle();
    Gui.edt(new Runnable() {
      public void run() {
        dialog.setLocation(40, 50);
      }
    });
    new Robot().waitForIdle();
    assertEquals(new Point(40, 50), window.getLocation());
    assertEquals(new Dimension(preferred.width + 35, preferred.height + 35), window.getSize());
    // Typing into the field and pressing Enter counts as OK: the event carries "Alice", and the
    // dialog hides, so the field stops showing.
    final JTextField field = Gui.find(window, JTextField.class);
    Gui.focus(field);
    Gui.edt(new Runnable() {
      public void run() {
        Gui.typeAndEnter(field, "Alice");
      }
    });
    ZenvotroDialogEvent e = recorder.only();
    assertEquals(ZenvotroInputDialog.OK_OPTION, e.getSelectedOption());
    assertEquals("Alice", e.getInputValue());
    assertFalse(field.isShowing());

    // The same dialog object is shown again for each way out: Cancel gives CANCEL_OPTION and
    // closing gives CLOSED_OPTION, and neither carries any input.
    Gui.edt(new Runnable() {
      public void run() {
        dialog.setVisible(true);
      }
    });
    Gui.click(Gui.window("input"), "Cancel");
    e = recorder.only();
    assertEquals(ZenvotroInputDialog.CANCEL_OPTION, e.getSelectedOption());
    assertNull(e.getInputValue());

    Gui.edt(new Runnable() {
      public void run() {
        dialog.setVisible(true);
      }
    });
    Gui.close(Gui.window("input"));
    e = recorder.only();
    assertEquals(ZenvotroInputDialog.CLOSED_OPTION, e.getSelectedOption());
    assertNull(e.getInputValue());

    // The recorder is reused for a text-area dialog; only() has emptied it, so the next event
    // belongs to this dialog. OK without typing returns the preset "default".
    input(ZenvotroInputDialog.TEXTAREA_INPUT, "area", recorder);
    Window area = Gui.window("area");
    assertEquals("default", Gui.find(area, JTextArea.class).getText());
    Gui.click(area, "OK");
    assertEquals("default", recorder.only().getInputValue());
  }

  @Test
  public void loadingDialogBulbMovesAndWraps() throws Exception {
    final LoadingDialog dialog = Gui.edt(new Callable<LoadingDialog>() {
      public LoadingDialog call() {
        LoadingDialog d = new LoadingDialog();
        d.setVisible(true);
        return d;
      }
    });
    // Three parts in the content pane, an icon with a real width, and eight bulbs in all.
    assertEquals(3, dialog.getContentPane().getComponentCount());
    assertTrue(dialog.icon.getIconWidth() > 0);
    assertEquals(8, dialog.bulb.length);
    // Waiting for bulbs 0 and 1, then 7 and 0 again, shows the light moving forward and wrapping
    // from the last bulb, index 7, back to the first.
    waitForLit(dialog, 0);
    waitForLit(dialog, 1);
    waitForLit(dialog, 7);
    waitForLit(dialog, 0);
    Gui.edt(new Runnable() {
      public void run() {
        dialog.dispose();
      }
    });
  }

  /** Waits until the bulb is the one lit bulb. */
  static void waitForLit(final LoadingDialog dialog, final int index) throws Exception {
    // Polls up to 200 times, 20 ms apart, so about four seconds, before failing.
    for (int i = 0; i < 200; i++) {
      boolean lit = Gui.edt(new Callable<Boolean>() {
        public Boolean call() {
          int on = 0;
          for (int b = 0; b < dialog.bulb.length; b++) {
            Icon icon = dialog.bulb[b].getIcon();
            // Every bulb must show one of the two blue icons; the check passes only when exactly
            // one is lit and it is the bulb at index.
            assertTrue(icon == dialog.blueIcon || icon == dialog.blueOnIcon);
            if (icon == dialog.blueOnIcon)
              on++;
          }
          return on == 1 && dialog.bulb[index].getIcon() == dialog.blueOnIcon;
        }
      });
      if (lit)
        return;
      Thread.sleep(20);
    }
    fail("bulb " + index + " never lit alone");
  }
}
