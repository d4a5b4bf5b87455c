/*
 * Checks the custom Swing components: panels that pass mouse events to their parents, a button
 * manager building icon and image buttons, and rulers beside a scroll pane. It also covers clip
 * and dissolve effects, a transparency filter, a volume indicator and a letter icon. Most checks
 * paint a component into an image and test pixel colours, but the ruler test reads the screen
 * through Robot and so needs a visible display. The effect tests override getGraphics to capture
 * frames in images and share one frame through effectFrame.
 */
package com.zenvotro.util.ui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.IndexColorModel;
import java.awt.image.PixelGrabber;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import org.junit.Test;

public class UiComponentsTest {
  /**
   * Classpath paths of the button images; the tests expect particular pixel colours from them.
   */
  static final String NORMAL = "com/zenvotro/util/ui/logoBlue.gif";
  static final String SELECTED = "com/zenvotro/util/ui/blueOn.gif";
  static final String OVER = "com/zenvotro/util/ui/blue.gif";

  static void mouse(Component c, int id, int x, int y) {
    // Dispatches straight to the component with no modifiers and a click count of 1, bypassing the
    // system event queue.
    c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false));
  }

  @Test
  public void loudComponentsTellEveryNosyParent() throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        final Vector seen = new Vector();
        LoudJPanel top = new LoudJPanel();
        LoudJLayeredPane middle = new LoudJLayeredPane();
        LoudJPanel panel = new LoudJPanel();
        LoudJComponent child = new LoudJComponent();
        top.setLayout(null);
        panel.setLayout(null);
        // Bounds chosen so that each parent's offset adds up visibly in the expected coordinates.
        middle.setBounds(10, 20, 300, 300);
        panel.setBounds(30, 40, 200, 200);
        child.setBounds(5, 7, 50, 50);
        top.add(middle);
        middle.add(panel);
        panel.add(child);
        Component[] all = {top, middle, panel, child};
        for (int i = 0; i < all.length; i++) {
          final String name = "top middle panel child".split(" ")[i];
          all[i].addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
              seen.addElement(name + " " + e.getX() + "," + e.getY());
            }
          });
        }
        mouse(child, MouseEvent.MOUSE_PRESSED, 3, 4);
        // Each parent sees the point moved into its own coordinates. Child 3,4 plus the child's
        // offset 5,7 gives 8,11, plus 30,40 gives 38,51, and plus 10,20 gives 48,71. The innermost
        // listener hears it first.
        assertEquals("[child 3,4, panel 8,11, middle 38,51, top 48,71]", seen.toString());
        seen.clear();
        mouse(panel, MouseEvent.MOUSE_PRESSED, 1, 1);
        // A press starting at the panel reaches only it and its ancestors, not the child inside
        // it.
        assertEquals("[panel 1,1, middle 31,41, top 41,61]", seen.toString());
        seen.clear();
        mouse(middle, MouseEvent.MOUSE_PRESSED, 1, 1);
        assertEquals("[middle 1,1, top 11,21]", seen.toString());
      }
    });
  }

  @Test
  public void buttonManagerStylesIconButton() throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        JToggleButton toggle = new JToggleButton();
        // OVER is given as the normal icon and SELECTED as the selected one; Off shows while
        // unselected and Selected while selected.
        ButtonManager.buildButton(UiComponentsTest.this, toggle, OVER, SELECTED, "Off", "Selected", SwingConstants.RIGHT);
        assertEquals(12, toggle.getIcon().getIconWidth());
        assertNotNull(toggle.getSelectedIcon());
        int text = toggle.getFontMetrics(toggle.getFont()).stringWidth("Selected");
        // Worked: the preferred width is the icon's 12 plus the pixel width of Selected plus 5,
        // and the height is the icon's 12.
        assertEquals(new java.awt.Dimension(12 + text + 5, 12), toggle.getPreferredSize());
        assertEquals("Off", toggle.getText());
        toggle.doClick();
        assertEquals("Selected", toggle.getText());
        toggle.doClick();
        assertEquals("Off", toggle.getText());
      }
    });
  }

  @Test
  public void imageButtonShowsStateImagesTextAndShadow() throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        Color[] text = {Color.black, Color.white, Color.yellow};
        Color[] shadow = {Color.gray, Color.green, Color.red};
        ImageButton b = new ImageButton();
        // Text and shadow colours follow the images' order: normal, selected, rollover.
        ButtonManager.buildButton(UiComponentsTest.this, b, new String[] {NORMAL, SELECTED, OVER},
            "Play", "Stop", text, shadow, 2, new Font("SansSerif", Font.BOLD, 20));
        assertEquals(new java.awt.Dimension(120, 40), b.getPreferredSize());
        // Sized before painting, since Gui.paint needs a nonzero size.
        b.setSize(b.getPreferredSize());
        check(b, "Play", new Color(0, 0, 160), Color.black, Color.gray);
        b.doClick();
        assertTrue(b.isSelected());
        check(b, "Stop", new Color(20, 60, 230), Color.white, Color.green);
        mouse(b, MouseEvent.MOUSE_ENTERED, 5, 5);
        // Rollover wins over selection: the third image and colours show while the mouse is over
        // the button, and the text stays Stop.
        check(b, "Stop", new Color(180, 190, 230), Color.yellow, Color.red);
        // a click with the mouse flips the toggle back
        mouse(b, MouseEvent.MOUSE_PRESSED, 5, 5);
        mouse(b, MouseEvent.MOUSE_RELEASED, 5, 5);
        // Leaving at x 500, outside the button, brings back the normal image once the button is
        // unselected.
        mouse(b, MouseEvent.MOUSE_EXITED, 500, 5);
        assertFalse(b.isSelected());
        check(b, "Play", new Color(0, 0, 160), Color.black, Color.gray);
      }
    });
  }

  static void check(ImageButton b, String text, Color image, Color foreground, Color shadow) {
    assertEquals(text, b.getText());
    assertEquals(foreground, b.getForeground());
    BufferedImage painted = Gui.paint(b);
    // Pixel (1,1) is taken as the colour of the state's image.
    assertEquals(image.getRGB(), painted.getRGB(1, 1));
    assertTrue(Gui.count(painted, foreground) > 20);
    // More than 20 pixels of each colour shows that both the text and its shadow were drawn.
    assertTrue(Gui.count(painted, shadow) > 20);
  }

  @Test
  public void rulersFollowScrollBarsAndMouse() throws Exception {
    final JPanel view = new JPanel();
    final RulerScrollPane pane = Gui.edt(new Callable<RulerScrollPane>() {
      public RulerScrollPane call() {
        view.setPreferredSize(new java.awt.Dimension(1000, 800));
        // Rulers for a 1000 by 800 view in a 400 by 300 frame, so there is room to scroll.
        RulerScrollPane p = new RulerScrollPane(1000, 800);
        p.setViewportView(view);
        JFrame frame = new JFrame("rulers");
        frame.getContentPane().add(p);
        frame.setSize(400, 300);
        frame.setVisible(true);
        return p;
      }
    });
    Gui.window("rulers");
    // 7 is refused and the minor spacing stays 10, while 25 and 10 are accepted.
    assertFalse(pane.hruler.setMinorGridLine(7));
    assertEquals(10, pane.hruler.getMinorGridLine());
    assertTrue(pane.hruler.setMinorGridLine(25));
    assertTrue(pane.hruler.setMinorGridLine(10));
    Gui.edt(new Runnable() {
      public void run() {
        // Scrolls the horizontal bar to 120.
        pane.hbar.setValue(120);
      }
    });
    Robot robot = new Robot();
    // Waiting for idle, pausing, and waiting for idle again gives the scroll time to repaint
    // before screen pixels are read.
    robot.waitForIdle();
    Thread.sleep(300);
    robot.waitForIdle();
    // on screen, x 0 of the ruler's strip and of the viewport stands for 120
    final Point[] origins = new Point[1];
    Gui.edt(new Runnable() {
      public void run() {
        origins[0] = pane.getColumnHeader().getLocationOnScreen();
      }
    });
    Point r = origins[0];
    // Worked: screen offset 330 is content x 450 and offset 280 is x 400, both marked in the top
    // row, while offset 340 is x 460 and is marked only near the bottom at y 19.
    Color fg = pane.hruler.getForeground();
    // major lines run the full height, minor ones only the lower third, in the scrolled-in part too
    assertEquals(fg, robot.getPixelColor(r.x + 330, r.y + 1));
    assertEquals(fg, robot.getPixelColor(r.x + 280, r.y + 1));
    assertEquals(fg, robot.getPixelColor(r.x + 340, r.y + 19));
    assertNotEquals(fg, robot.getPixelColor(r.x + 340, r.y + 1));

    // the pointer line stands over the mouse, after a jump either way
    assertNotEquals(fg, robot.getPixelColor(r.x + 142, r.y + 1));
    // No pointer line stands at offset 142 yet. A move to 10 and then to 142 is a jump to the
    // right, and the later move to 67 is one to the left, after which the old line at 142 must be
    // gone.
    Gui.edt(new Runnable() {
      public void run() {
        mouse(pane.getViewport(), MouseEvent.MOUSE_MOVED, 10, 100);
        mouse(pane.getViewport(), MouseEvent.MOUSE_MOVED, 142, 100);
      }
    });
    // sync flushes pending drawing so that Robot sees it.
    Toolkit.getDefaultToolkit().sync();
    assertEquals(fg, robot.getPixelColor(r.x + 142, r.y + 1));
    Gui.edt(new Runnable() {
      public void run() {
        mouse(pane.getViewport(), MouseEvent.MOUSE_MOVED, 67, 100);
      }
    });
    Toolkit.getDefaultToolkit().sync();
    assertEquals(fg, robot.getPixelColor(r.x + 67, r.y + 1));
    assertNotEquals(fg, robot.getPixelColor(r.x + 142, r.y + 1));
    Gui.edt(new Runnable() {
      public void run() {
        javax.swing.SwingUtilities.getWindowAncestor(pane).dispose();
      }
    });
  }

  /**
   * Set by showRedPanel and read by the effect tests, which add their effect to this frame and
   * dispose of it.
   */
  static JFrame effectFrame;

  /** A red panel, and a blue frame to show its effect in. */
  static JPanel showRedPanel() throws Exception {
    return Gui.edt(new Callable<JPanel>() {
      public JPanel call() {
        // The red panel is only a source for the effect and is never added to a window.
        JPanel red = new JPanel();
        red.setBackground(Color.red);
        red.setSize(100, 50);
        JFrame frame = new JFrame("effect");
        JPanel content = (JPanel) frame.getContentPane();
        // No layout manager, so the effect's setBounds or setLocation holds; blue is what shows
        // where red does not.
        content.setLayout(null);
        content.setBackground(Color.blue);
        frame.setSize(200, 150);
        frame.setVisible(true);
        effectFrame = frame;
        return red;
      }
    });
  }

  @Test
  public void clipFadeRevealsAndHides() throws Exception {
    // After a left-to-right fade in, x 5 and 45 are red and x 95 is still blue; fading out gives
    // the reverse.
    assertArrayEquals(new int[] {0xff0000, 0xff0000, 0x0000ff}, fade(FadeEffectSupport.FADE_IN));
    assertArrayEquals(new int[] {0x0000ff, 0x0000ff, 0xff0000}, fade(FadeEffectSupport.FADE_OUT));
  }

  /** Runs one fade and answers the last frame's colours at x = 5, 45 and 95. */
  static int[] fade(final int direction) throws Exception {
    final BufferedImage screen = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
    final JPanel red = showRedPanel();
    return Gui.edt(new Callable<int[]>() {
      public int[] call() {
        ClipFadeEffects effect = new ClipFadeEffects(red, ClipFadeEffects.LEFT_TO_RIGHT, direction) {
          // Drawing goes into the test's image instead of the screen, so the last frame can be
          // read.
          public Graphics getGraphics() {
            return screen.getGraphics();
          }
        };
        JFrame frame = effectFrame;
        effect.setBounds(10, 10, 100, 50);
        frame.getContentPane().add(effect);
        // doFade is expected to finish within this call, since the image is read right after it.
        effect.doFade();
        frame.dispose();
        // Sampled at mid-height, with alpha masked off.
        int[] colours = {screen.getRGB(5, 25) & 0xffffff, screen.getRGB(45, 25) & 0xffffff, screen.getRGB(95, 25) & 0xffffff};
        return colours;
      }
    });
  }

  @Test
  public void dissolveFadesCapturedImageInAndOut() throws Exception {
    final JPanel red = showRedPanel();
    final Vector frames = new Vector();
    final boolean[] recording = {false};
    final DissolveEffect effect = Gui.edt(new Callable<DissolveEffect>() {
      public DissolveEffect call() {
        DissolveEffect e = new DissolveEffect(red, true) {
          public Graphics getGraphics() {
            // Before recording starts the real graphics are used, so adding and placing the effect
            // records nothing.
            if (!recording[0])
              return super.getGraphics();
            // Each call while recording starts a new 100 by 50 frame, so the frame count equals
            // the number of getGraphics calls.
            BufferedImage frame = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
            frames.addElement(frame);
            return frame.getGraphics();
          }
        };
        JFrame frame = effectFrame;
        frame.getContentPane().add(e);
        e.setLocation(10, 10);
        recording[0] = true;
        e.fadeIn();
        return e;
      }
    });
    // Ten frames, with red rising from a faint start below 60 to pure red at the centre.
    assertEquals(10, frames.size());
    assertTrue(red(frames, 0) > 0 && red(frames, 0) < 60);
    for (int i = 1; i < 10; i++)
      assertTrue(red(frames, i) > red(frames, i - 1));
    assertEquals(0xff0000, ((BufferedImage) frames.elementAt(9)).getRGB(50, 25) & 0xffffff);
    frames.clear();
    Gui.edt(new Runnable() {
      public void run() {
        effect.fadeOut();
        javax.swing.SwingUtilities.getWindowAncestor(effect).dispose();
      }
    });
    assertEquals(10, frames.size());
    for (int i = 1; i < 10; i++)
      assertTrue(red(frames, i) < red(frames, i - 1));
    // Fading out ends on the frame's blue.
    assertEquals(0x0000ff, ((BufferedImage) frames.elementAt(9)).getRGB(50, 25) & 0xffffff);
  }

  static int red(Vector frames, int i) {
    // Red channel, bits 16 to 23, of the centre pixel.
    return (((BufferedImage) frames.elementAt(i)).getRGB(50, 25) >> 16) & 0xff;
  }

  @Test
  public void transparencyFilterClearsOnlyTheColour() throws Exception {
    BufferedImage rgb = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
    rgb.setRGB(0, 0, Color.magenta.getRGB());
    rgb.setRGB(1, 0, Color.orange.getRGB());
    // The magenta pixel becomes 0, fully transparent with no colour left, while orange passes
    // unchanged.
    assertArrayEquals(new int[] {0, Color.orange.getRGB()}, filtered(rgb));
    IndexColorModel palette = new IndexColorModel(8, 2, new byte[] {(byte) 255, (byte) 255},
        new byte[] {0, (byte) 200}, new byte[] {(byte) 255, 0});
    BufferedImage indexed = new BufferedImage(2, 1, BufferedImage.TYPE_BYTE_INDEXED, palette);
    // Pixel 1 points at palette entry 1 while pixel 0 keeps entry 0; the filter must handle
    // indexed images too.
    indexed.getRaster().setSample(1, 0, 0, 1);
    assertArrayEquals(new int[] {0, new Color(255, 200, 0).getRGB()}, filtered(indexed));
  }

  static int[] filtered(BufferedImage image) throws Exception {
    Image out = Toolkit.getDefaultToolkit().createImage(
        new FilteredImageSource(image.getSource(), new TransparencyFilter(Color.magenta)));
    // forceRGB true makes the grabber hand back default ARGB ints, which compare directly with
    // Color.getRGB.
    PixelGrabber grabber = new PixelGrabber(out, 0, 0, 2, 1, true);
    // grabPixels blocks until the filtered image has been produced.
    assertTrue(grabber.grabPixels());
    return (int[]) grabber.getPixels();
  }

  @Test
  public void volumeIndicatorLightsAndClamps() throws Exception {
    Gui.edt(new Runnable() {
      public void run() {
        VolumeIndicator v = new VolumeIndicator();
        v.setValue(10);
        // 10 out of the default maximum of 15 lights 7 bars.
        assertEquals(7, lit(v));
        assertEquals(new Color(0, 255, 0), v.bars[0].getBackground());
        // Bars 0 and 6 follow red 26 i, green 255 - 26 i, blue 0, so bar 6 is (156, 99, 0).
        assertEquals(new Color(6 * 26, 255 - 6 * 26, 0), v.bars[6].getBackground());
        v.setValue(99);
        assertEquals(15, v.getValue());
        // Values are clamped to 0..15, and full scale lights 10 bars.
        assertEquals(10, lit(v));
        v.setValue(-3);
        assertEquals(0, v.getValue());
        assertEquals(0, lit(v));
        v.setSize(v.getPreferredSize());
        v.doLayout();
        // Vertical bars grow upwards, with bar 0 lowest.
        assertTrue(v.bars[0].getY() > v.bars[1].getY());
        // a larger count builds more bars
        v.setNumBar(12);
        v.setValue(15);
        assertEquals(12, lit(v));

        // The 4 and 20 here show up as the bar count and the maximum.
        VolumeIndicator h = new VolumeIndicator(VolumeIndicator.HORIZONTAL, Color.gray, 4, 20, 10, 15);
        assertEquals(20, h.getMaximum());
        h.setValue(15);
        // 15 of 20 lights 2 of the 4 bars; 30 clamps to 20 and lights all 4.
        assertEquals(2, lit(h));
        h.setValue(30);
        assertEquals(20, h.getValue());
        assertEquals(4, lit(h));
        h.setSize(h.getPreferredSize());
        h.doLayout();
        // Horizontal bars run left to right.
        assertTrue(h.bars[0].getX() < h.bars[1].getX());
      }
    });
  }

  static int lit(VolumeIndicator v) {
    int n = 0;
    // A bar counts as lit when its background has no blue, which holds for the lit colours checked
    // above.
    for (int i = 0; i < v.bars.length; i++)
      if (v.bars[i].getBackground().getBlue() == 0)
        n++;
    return n;
  }

  @Test
  public void textToolIconDrawsItsLetter() {
    TextToolIcon a = new TextToolIcon();
    TextToolIcon w = new TextToolIcon('W');
    assertEquals(24, w.getIconWidth());
    assertEquals(24, w.getIconHeight());
    BufferedImage ia = icon(a), iw = icon(w);
    assertTrue(Gui.count(iw, Color.black) > 20);
    // The default letter draws a different number of black pixels than W, showing that the icon
    // draws its own letter.
    assertNotEquals(Gui.count(ia, Color.black), Gui.count(iw, Color.black));
  }

  static BufferedImage icon(TextToolIcon icon) {
    BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.white);
    // A white background, so black pixels can come only from the icon.
    g.fillRect(0, 0, 24, 24);
    // No component is given, so the icon is expected to paint without one.
    icon.paintIcon(null, g, 0, 0);
    return image;
  }
}
