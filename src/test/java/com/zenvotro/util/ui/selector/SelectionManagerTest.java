/*
 * Tests SelectionManager on a workspace that holds two panels. Clicks are dispatched to the
 * manager's mouseTrapLayer: a plain click selects, a shift click toggles, and a click on empty
 * space clears the selection. Each selected component gets a DefaultOverlay in the workspace, and
 * dragging an overlay or one of its handles moves or resizes every selected component together.
 * WorkSpace.take shows how a removed component drops out of the selection, and a listener can veto
 * a click. Each test calls setUp first and tearDown last by hand; synthetic events go through
 * dispatchEvent inside Gui.edt.
 */
package com.zenvotro.util.ui.selector;

import static org.junit.Assert.*;

import com.zenvotro.util.ui.Gui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.Test;

public class SelectionManagerTest {

  /** The caller's workspace: it tells the manager when it takes a component out. */
  static class WorkSpace extends SelectionWorkSpace {
    /**
     * Removes the component and then fires the removal, which the manager needs in order to drop
     * its overlay and stop moving it.
     */
    void take(Component c) {
      remove(c);
      fireComponentRemoved(c);
    }
  }

  WorkSpace space;
  SelectionManager manager;
  JPanel a, b, c;

  /**
   * Not annotated, so each test calls it itself. It builds a 400x300 workspace with a at
   * (20,20,50,40) and b at (150,100,60,30), inside a frame with no layout manager, so those bounds
   * stay as set.
   */
  void setUp() throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        space = new WorkSpace();
        space.setSize(400, 300);
        a = new JPanel();
        a.setBounds(20, 20, 50, 40);
        b = new JPanel();
        b.setBounds(150, 100, 60, 30);
        space.add(a);
        space.add(b);
        JFrame frame = new JFrame("workspace");
        frame.getContentPane().setLayout(null);
        frame.getContentPane().add(space);
        frame.setSize(450, 350);
        frame.setVisible(true);
        manager = new SelectionManager();
        manager.setWorkSpace(space);
      }
    });
  }

  void tearDown() throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        javax.swing.SwingUtilities.getWindowAncestor(space).dispose();
      }
    });
  }

  static void post(Component c, int id, int modifiers, int x, int y) {
    // dispatchEvent delivers the event at once on the calling thread; the click count is 1 and it
    // is not a popup trigger.
    c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, 1, false));
  }

  /** A click on the workspace at x, y, as the mouse trap over it receives it. */
  void click(final int x, final int y, final boolean shift) throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        int mods = InputEvent.BUTTON1_MASK | (shift ? InputEvent.SHIFT_MASK : 0);
        // The click goes to the manager's mouse trap layer, not to a panel, using workspace
        // coordinates.
        post(manager.mouseTrapLayer, MouseEvent.MOUSE_CLICKED, mods, x, y);
      }
    });
  }

  /** Presses on the component at x, y and drags it by dx, dy; then lets posted events run. */
  static void drag(final Component c, final int x, final int y, final int dx, final int dy) throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        post(c, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_MASK, x, y);
        post(c, MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_MASK, x + dx, y + dy);
        post(c, MouseEvent.MOUSE_RELEASED, InputEvent.BUTTON1_MASK, x + dx, y + dy);
      }
    });
    // An empty task that runs after anything the three mouse events put on the queue.
    Gui.edt(new Runnable() {
      public void run() {
      }
    });
  }

  /**
   * Finds the overlay whose underlying object holds c as its first component; null means c has no
   * overlay at the moment.
   */
  DefaultOverlay overlayOf(final Component c) throws Exception {
    return Gui.edt(new Callable<DefaultOverlay>() {
      public DefaultOverlay call() {
        Component[] all = space.getComponents();
        for (int i = 0; i < all.length; i++)
          if (all[i] instanceof DefaultOverlay
              && ((DefaultOverlay) all[i]).getUnderlyingObject().getComponents()[0] == c)
            return (DefaultOverlay) all[i];
        return null;
      }
    });
  }

  int selected() {
    return manager.getSelectedObjects().size();
  }

  @Test
  public void clicksSelectShiftTogglesAndEmptySpaceClears() throws Exception {
    setUp();
    click(30, 30, false);
    assertEquals(1, selected());
    // The overlay is the component's bounds grown by 5 on each side: a at (20,20,50,40) gives
    // (15,15,60,50).
    assertEquals(new Rectangle(15, 15, 60, 50), overlayOf(a).getBounds());
    // A shift click adds b, a shift click on a removes a again, a plain click on b keeps only b,
    // and a click on the empty point (350,250) clears everything.
    click(160, 110, true);
    assertEquals(2, selected());
    assertNotNull(overlayOf(b));
    click(30, 30, true);
    assertEquals(1, selected());
    assertNull(overlayOf(a));
    click(160, 110, false);
    assertEquals(1, selected());
    click(350, 250, false);
    assertEquals(0, selected());
    assertNull(overlayOf(b));

    // on a second workspace, a real click reaches the manager there
    final WorkSpace second = Gui.edt(new Callable<WorkSpace>() {
      public WorkSpace call() {
        WorkSpace w = new WorkSpace();
        w.setSize(200, 150);
        c = new JPanel();
        c.setBounds(20, 20, 50, 40);
        w.add(c);
        JFrame frame = new JFrame("second");
        frame.getContentPane().setLayout(null);
        frame.getContentPane().add(w);
        frame.setBounds(500, 100, 250, 200);
        frame.setVisible(true);
        // The manager is moved to the second workspace, so clicks on the first one no longer
        // count.
        manager.setWorkSpace(w);
        return w;
      }
    });
    Robot robot = new Robot();
    robot.waitForIdle();
    Point at = Gui.edt(new Callable<Point>() {
      public Point call() {
        return c.getLocationOnScreen();
      }
    });
    robot.mouseMove(at.x + 10, at.y + 10);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    // A real press and release 10 pixels into c; waitForIdle lets the click be handled before the
    // selection is read.
    robot.waitForIdle();
    assertEquals(1, selected());
    assertSame(c, ((SelectableObject) manager.getSelectedObjects().elementAt(0)).getComponents()[0]);
    Gui.edt(new Runnable() {
      public void run() {
        javax.swing.SwingUtilities.getWindowAncestor(second).dispose();
      }
    });
    tearDown();
  }

  @Test
  public void selectedObjectsMoveAndResizeTogether() throws Exception {
    setUp();
    click(30, 30, false);
    click(160, 110, true);
    // Dragging a's overlay by (10,12) moves both panels: a goes from (20,20) to (30,32), b from
    // (150,100) to (160,112), and b's overlay follows at b's new bounds grown by 5.
    drag(overlayOf(a), 30, 25, 10, 12);
    assertEquals(new Rectangle(30, 32, 50, 40), a.getBounds());
    assertEquals(new Rectangle(160, 112, 60, 30), b.getBounds());
    assertEquals(new Rectangle(155, 107, 70, 40), overlayOf(b).getBounds());
    // each side handle shows the cursor of its own side
    assertEquals(Cursor.E_RESIZE_CURSOR, overlayOf(a).getComponent(DefaultOverlay.EAST).getCursor().getType());
    assertEquals(Cursor.NE_RESIZE_CURSOR, overlayOf(a).getComponent(DefaultOverlay.NORTH_EAST).getCursor().getType());
    // the south-east handle resizes
    drag(overlayOf(a).getComponent(DefaultOverlay.SOUTH_EAST), 2, 2, 10, 5);
    // The south-east handle dragged by (10,5) grows each selected panel by 10 in width and 5 in
    // height: a from 50x40 to 60x45, b from 60x30 to 70x35.
    assertEquals(new Rectangle(30, 32, 60, 45), a.getBounds());
    assertEquals(new Rectangle(160, 112, 70, 35), b.getBounds());

    // a component taken out of the workspace loses its overlay and no longer follows
    Gui.edt(new Runnable() {
      public void run() {
        space.take(a);
      }
    });
    assertNull(overlayOf(a));
    assertEquals(1, selected());
    // Only b follows the drag, moving from x 160 to 150, while a keeps the bounds it had when it
    // was taken out.
    drag(overlayOf(b), 20, 20, -10, 0);
    assertEquals(new Rectangle(150, 112, 70, 35), b.getBounds());
    assertEquals(new Rectangle(30, 32, 60, 45), a.getBounds());
    tearDown();
  }

  @Test
  public void listenerCanVetoAClick() throws Exception {
    setUp();
    // An array, so the anonymous listener can change the count.
    final int[] clicks = {0};
    manager.addSelectionManagerListener(new SelectionManagerListener() {
      public boolean mousePressed(SelectableObject o, MouseEvent e) {
        return true;
      }
      public boolean mouseReleased(SelectableObject o, MouseEvent e) {
        return true;
      }
      public boolean mouseClicked(SelectableObject o, MouseEvent e) {
        clicks[0]++;
        // Returning false vetoes the click, so a click on a selects nothing, while a click on b
        // goes through; both clicks reach the listener, so the count ends at 2.
        return o == null || o.getComponents()[0] != a;
      }
    });
    click(30, 30, false);
    assertEquals(0, selected());
    click(160, 110, false);
    assertEquals(1, selected());
    assertEquals(2, clicks[0]);
    tearDown();
  }
}
