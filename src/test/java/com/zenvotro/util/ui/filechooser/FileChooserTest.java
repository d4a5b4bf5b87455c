/*
 * Tests ZenvotroFileChooser: where its window appears, how its settings and property changes reach
 * the inner JFileChooser, which action commands its buttons send, and the two file system views
 * behind it. show makes a parent frame titled "parent" and a chooser over it, and records each
 * command its listener hears. display then gives the chooser a fixed 500x300 size and a title, and
 * waits for the window system both before and after showing it. dispose closes both windows. The
 * Netscape test swaps the java.vendor property so that the chooser is built on MyFileChooser, and
 * restores the property afterwards.
 */
package com.zenvotro.util.ui.filechooser;

import static org.junit.Assert.*;

import com.zenvotro.util.TestFiles;
import com.zenvotro.util.ui.Gui;
import com.zenvotro.util.ui.ZenvotroFileChooser;
import com.zenvotro.util.ui.ZenvotroJFrame;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import org.junit.Test;

public class FileChooserTest {

  /** Shows a chooser for the folder over a parent frame; the commands its listener hears go to the vector. */
  static ZenvotroFileChooser show(final File folder, final Vector commands) throws Exception {
    final ZenvotroFileChooser chooser = Gui.edt(new Callable<ZenvotroFileChooser>() {
      public ZenvotroFileChooser call() {
        JFrame parent = new JFrame("parent");
        // The parent gets fixed bounds so the expected position of the chooser can be worked out.
        parent.setBounds(100, 100, 700, 500);
        parent.setVisible(true);
        ZenvotroFileChooser chooser = new ZenvotroFileChooser(parent, folder);
        chooser.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // Each action command is added in the order heard, so tests compare the whole
            // sequence.
            commands.addElement(e.getActionCommand());
          }
        });
        return chooser;
      }
    });
    // Every chooser from show is titled "choose", which is how the tests find its window.
    return display(chooser, "choose");
  }

  /** Sizes the chooser to 500x300, titles and shows it, and waits for the window system. */
  static ZenvotroFileChooser display(final ZenvotroFileChooser chooser, final String title) throws Exception {
    // the window system answers the constructor's pack() late; let that answer in before setSize
    new Robot().waitForIdle();
    Gui.edt(new Runnable() {
      public void run() {
        // The fixed 500x300 size makes the centred positions computable: with no parent, the
        // expected spot is ((screen.width - 500) / 2, (screen.height - 300) / 2).
        chooser.setSize(500, 300);
        chooser.setTitle(title);
        chooser.setVisible(true);
      }
    });
    // and its answer to the move, which may come after an answer that still holds the old place
    new Robot().waitForIdle();
    return chooser;
  }

  /**
   * Closes the chooser and the frame titled "parent" that show created, so later tests do not find
   * an old window by title.
   */
  static void dispose(final ZenvotroFileChooser chooser) throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        chooser.dispose();
        window("parent").dispose();
      }
    });
  }

  /**
   * Turns the checked exception from Gui.window into an AssertionError, so it can be called inside
   * Runnable.run, as dispose does.
   */
  static Window window(String title) {
    try {
      return Gui.window(title);
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void chooserIsCentredAndReportsChoices() throws Exception {
    File folder = TestFiles.tempDir();
    final File file = TestFiles.write(new File(folder, "notes.txt"), "x");
    Vector commands = new Vector();
    final ZenvotroFileChooser chooser = show(folder, commands);
    Window frame = window("choose");
    assertTrue(frame instanceof ZenvotroJFrame);
    Point parent = window("parent").getLocationOnScreen();
    // The 700x500 parent and the 500x300 chooser leave 100 pixels on each side, (700 - 500) / 2
    // and (500 - 300) / 2, so being centred means sitting at the parent's corner plus 100.
    assertEquals(new Point(parent.x + 100, parent.y + 100), frame.getLocation());
    assertEquals(folder.getCanonicalFile(), chooser.getCurrentDirectory().getCanonicalFile());
    // Settings made on the wrapper are checked on the inner JFileChooser, to show they are passed
    // through.
    Gui.edt(new Runnable() {
      public void run() {
        chooser.setDialogTitle("Pick one");
        chooser.setFileSelectionMode(ZenvotroFileChooser.FILES_AND_DIRECTORIES);
        chooser.setMultiSelectionEnabled(true);
        chooser.setSelectedFile(file);
      }
    });
    JFileChooser inner = Gui.find(frame, JFileChooser.class);
    assertEquals("Pick one", inner.getDialogTitle());
    assertEquals(JFileChooser.FILES_AND_DIRECTORIES, inner.getFileSelectionMode());
    assertTrue(chooser.isMultiSelectionEnabled());
    assertEquals(file, chooser.getSelectedFile());
    // a listener on the chooser hears multi-selection changes under that property's name
    final Vector changes = new Vector();
    inner.addPropertyChangeListener(ZenvotroFileChooser.MULTI_SELECTION_ENABLED_CHANGED_PROPERTY, new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        changes.addElement(e.getNewValue());
      }
    });
    Gui.edt(new Runnable() {
      public void run() {
        chooser.setMultiSelectionEnabled(false);
      }
    });
    // Exactly one change is heard, and its new value is FALSE.
    assertEquals(Arrays.asList(Boolean.FALSE), changes);
    Gui.click(frame, "Open");
    Gui.click(frame, "Cancel");
    // Open, then Cancel, must send APPROVE_SELECTION, then CANCEL_SELECTION, in that order.
    assertEquals(Arrays.asList(ZenvotroFileChooser.APPROVE_SELECTION, ZenvotroFileChooser.CANCEL_SELECTION), commands);
    dispose(chooser);
  }

  @Test
  public void chooserWithoutParentIsCentredOnTheScreen() throws Exception {
    final File folder = TestFiles.tempDir();
    final ZenvotroFileChooser chooser = display(Gui.edt(new Callable<ZenvotroFileChooser>() {
      public ZenvotroFileChooser call() {
        return new ZenvotroFileChooser(folder.getPath());
      }
    }), "alone");
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    assertEquals(new Point((screen.width - 500) / 2, (screen.height - 300) / 2), window("alone").getLocation());
    Gui.edt(new Runnable() {
      public void run() {
        chooser.dispose();
      }
    });
  }

  @Test
  public void netscapeChooserBrowsesThroughItsView() throws Exception {
    File folder = TestFiles.tempDir();
    TestFiles.write(new File(folder, "shown.txt"), "x");
    TestFiles.write(new File(folder, ".hidden"), "x");
    // The vendor is set to this value so the chooser is built on MyFileChooser; the finally block
    // puts the old value back even if an assertion fails, so other tests see the real vendor.
    String vendor = System.getProperty("java.vendor");
    System.setProperty("java.vendor", "Netscape Communications Corporation");
    try {
      Vector commands = new Vector();
      ZenvotroFileChooser chooser = show(folder, commands);
      Window frame = window("choose");
      MyFileChooser inner = Gui.find(frame, MyFileChooser.class);
      assertNotNull(inner);
      MyFileSystemView view = MyFileSystemView.getMyFileSystemView();
      // The chooser uses the shared view returned by getMyFileSystemView, not a copy of its own.
      assertSame(view, inner.getFileSystemView());
      assertEquals(folder.getCanonicalFile(), chooser.getCurrentDirectory().getCanonicalFile());

      // With the hiding flag true, the dot-file is left out; with false, both files are listed.
      assertEquals(Arrays.asList("shown.txt"), names(view.getFiles(folder, true)));
      assertEquals(Arrays.asList(".hidden", "shown.txt"), names(view.getFiles(folder, false)));
      assertEquals(folder, view.getParentDirectory(new File(folder, "shown.txt")));
      // The root has no parent directory, and the home directory is taken from user.home.
      assertNull(view.getParentDirectory(new File("/")));
      assertEquals(new File(System.getProperty("user.home")), view.getHomeDirectory());
      assertTrue(view.isRoot(new File("/")));
      assertFalse(view.isRoot(folder));
      // Two calls on one folder must make two different directories, and a null folder must be
      // refused with an IOException.
      File made = view.createNewFolder(folder);
      assertTrue(made.isDirectory());
      File second = view.createNewFolder(folder);
      assertTrue(second.isDirectory());
      assertNotEquals(made, second);
      try {
        view.createNewFolder(null);
        fail("a null folder must be refused");
      } catch (IOException expected) {
      }
      Gui.click(frame, "Cancel");
      assertEquals(Arrays.asList(ZenvotroFileChooser.CANCEL_SELECTION), commands);
      dispose(chooser);
    } finally {
      System.setProperty("java.vendor", vendor);
    }
  }

  /**
   * Sorted, so the comparisons do not depend on the order in which the files are listed.
   */
  static Vector names(File[] files) {
    Vector names = new Vector();
    for (int i = 0; i < files.length; i++)
      names.addElement(files[i].getName());
    java.util.Collections.sort(names);
    return names;
  }

  @Test
  public void windowsViewNumbersNewFoldersAndFindsRoots() throws Exception {
    File folder = TestFiles.tempDir();
    WindowsFileSystemView view = new WindowsFileSystemView();
    // Repeated calls give "New Folder", then "New Folder (2)", then "New Folder (3)".
    assertEquals("New Folder", view.createNewFolder(folder).getName());
    assertEquals("New Folder (2)", view.createNewFolder(folder).getName());
    assertEquals("New Folder (3)", view.createNewFolder(folder).getName());
    assertTrue(view.isRoot(new File(File.separator)));
    assertFalse(view.isRoot(folder));
    // A relative path is not a root, and in this view a leading dot does not make a file hidden.
    assertFalse(view.isRoot(new File("relative")));
    assertFalse(view.isHiddenFile(new File(folder, ".hidden")));
  }
}
