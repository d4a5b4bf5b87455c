/*
 * Helpers that let UI tests act as a user on the Swing event thread. They run code there and hand
 * back its result or exception, wait for windows and focus, and find components and buttons by
 * type or text. They also click, close and type, and paint a component into an image so its pixel
 * colours can be counted. edt, window and focus block or sleep and are called from the test
 * thread, while the tests call typeAndEnter from inside edt.
 */
package com.zenvotro.util.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Drives Swing components the way a user would, on the event thread. */
public class Gui {

  /**
   * Runs the task with invokeAndWait and rethrows its exception on the calling thread. An Error
   * such as a failed assertion is not caught here and comes out of invokeAndWait as an
   * InvocationTargetException. Like invokeAndWait, it cannot be called on the event thread.
   */
  public static <T> T edt(final Callable<T> task) throws Exception {
    final Object[] result = new Object[1];
    final Exception[] failure = new Exception[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        try {
          result[0] = task.call();
        } catch (Exception e) {
          failure[0] = e;
        }
      }
    });
    if (failure[0] != null)
      throw failure[0];
    // The cast is unchecked; a wrong T shows up as a ClassCastException where the caller uses the
    // result.
    return (T) result[0];
  }

  public static void edt(final Runnable task) throws Exception {
    SwingUtilities.invokeAndWait(task);
  }

  /** Waits for a showing window with the given title, or of the given class. */
  public static Window window(Object titleOrClass) throws Exception {
    // Polls up to 200 times at 50 ms, about ten seconds, before failing.
    for (int i = 0; i < 200; i++) {
      Window[] windows = Window.getWindows();
      for (int j = 0; j < windows.length; j++) {
        Window w = windows[j];
        // Only dialogs and frames have titles; other windows can match only by class.
        String t = w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle()
            : w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle() : null;
        boolean match = titleOrClass instanceof Class ? ((Class) titleOrClass).isInstance(w)
            : titleOrClass.equals(t);
        // A window that exists but is not showing yet is skipped until a later poll.
        if (w.isShowing() && match)
          return w;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no window " + titleOrClass);
  }

  /** The first component of the type, searched depth first. */
  public static <T> T find(Container c, Class<T> type) {
    // Each child is tested before its own children, which are searched before later siblings, so
    // the first match in pre-order wins; null when nothing matches.
    for (int i = 0; i < c.getComponentCount(); i++) {
      Component child = c.getComponent(i);
      if (type.isInstance(child))
        return (T) child;
      if (child instanceof Container) {
        T found = find((Container) child, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  public static AbstractButton button(Container c, String text) {
    for (int i = 0; i < c.getComponentCount(); i++) {
      Component child = c.getComponent(i);
      // Matches the exact text; equals is called on the given text, so a button with no text never
      // matches.
      if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
        return (AbstractButton) child;
      if (child instanceof Container) {
        AbstractButton found = button((Container) child, text);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  public static void click(final Window w, final String text) throws Exception {
    edt(new Runnable() {
      public void run() {
        // Runs on the event thread, where doClick fires the button's listeners.
        button(w, text).doClick();
      }
    });
  }

  public static void close(final Window w) throws Exception {
    edt(new Runnable() {
      public void run() {
        // Sends the event a title-bar close would send, so the window's own close handling runs.
        w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
      }
    });
  }

  /** Gives the component the keyboard focus, as a click into it would, and waits for it. */
  public static void focus(final Component c) throws Exception {
    // Up to 100 tries at 50 ms. Each try asks on the event thread and, when the component is not
    // the focus owner yet, raises its window and requests focus. It then sleeps off the event
    // thread so the focus events get processed.
    for (int i = 0; i < 100; i++) {
      boolean owner = edt(new Callable<Boolean>() {
        public Boolean call() {
          if (java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == c)
            return true;
          SwingUtilities.getWindowAncestor(c).toFront();
          c.requestFocus();
          return false;
        }
      });
      if (owner)
        return;
      Thread.sleep(50);
    }
    throw new AssertionError("no focus for " + c);
  }

  /** Types the text into the component, then presses Enter; the keys go to it whatever has focus. */
  public static void typeAndEnter(Component c, String text) {
    java.awt.KeyboardFocusManager keys = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // redispatchEvent hands each event straight to the component without focus retargeting; each
    // character goes as a KEY_TYPED event, which text components insert.
    for (int i = 0; i < text.length(); i++)
      keys.redispatchEvent(c, new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
          KeyEvent.VK_UNDEFINED, text.charAt(i)));
    // Enter goes as KEY_PRESSED, the event a text field's Enter action is bound to.
    keys.redispatchEvent(c, new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
        KeyEvent.VK_ENTER, '\n'));
  }

  public static BufferedImage paint(Component c) {
    // The component must already have a nonzero size, as BufferedImage refuses a zero width or
    // height.
    BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    java.awt.Graphics g = image.getGraphics();
    c.paint(g);
    g.dispose();
    return image;
  }

  /** How many pixels of the image have the colour. */
  public static int count(BufferedImage image, java.awt.Color color) {
    int n = 0;
    // Every pixel is visited, and only the RGB bits are compared, with alpha masked off on both
    // sides.
    for (int x = 0; x < image.getWidth(); x++)
      for (int y = 0; y < image.getHeight(); y++)
        if ((image.getRGB(x, y) & 0xffffff) == (color.getRGB() & 0xffffff))
          n++;
    return n;
  }
}
