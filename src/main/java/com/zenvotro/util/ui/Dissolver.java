package com.zenvotro.util.ui;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.util.Hashtable;

/**
 * Keeps the pixels an image producer sends it and draws them on a component at x,y, fading them
 * in or out over 10 frames 40 ms apart. Each fade blocks the calling thread until it ends.
 */
public class Dissolver implements ImageConsumer {
  private Component component;
  private int x,y;
  private BufferedImage image;
  private static final int NUM_FRAMES = 10;
  private static final int FRAME_DELAY = 40;

  public Dissolver(Component component, int x, int y) {
    this.component = component;
    this.x = x;
    this.y = y;
  }

  public void setDimensions(int width, int height) {
    image = new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB);
  }

  public void setProperties(Hashtable props) {
  }

  public void setColorModel(ColorModel model) {
  }

  public void setHints(int hintflags) {
  }

  public void setPixels(int px, int py, int w, int h, ColorModel model, byte[] pixels, int off, int scansize) {
    for ( int j = 0; j < h; ++j )
      for ( int i = 0; i < w; ++i )
        image.setRGB(px + i,py + j,model.getRGB(pixels[off + j * scansize + i] & 0xff));
  }

  public void setPixels(int px, int py, int w, int h, ColorModel model, int[] pixels, int off, int scansize) {
    for ( int j = 0; j < h; ++j )
      for ( int i = 0; i < w; ++i )
        image.setRGB(px + i,py + j,model.getRGB(pixels[off + j * scansize + i]));
  }

  public void imageComplete(int status) {
  }

  /**
   * Draws the kept image from invisible to fully shown.
   */
  public void fadeIn() {
    for ( int i = 1; i <= NUM_FRAMES; ++i )
      drawFrame((float)i / NUM_FRAMES);
  }

  /**
   * Draws the kept image from fully shown to invisible.
   */
  public void fadeOut() {
    for ( int i = NUM_FRAMES - 1; i >= 0; --i )
      drawFrame((float)i / NUM_FRAMES);
  }

  private void drawFrame(float alpha) {
    Graphics g = component.getGraphics();
    if ( image == null || g == null )
      return;
    // Each frame starts from the component's background so frames do not stack up.
    BufferedImage frame = new BufferedImage(image.getWidth(),image.getHeight(),BufferedImage.TYPE_INT_RGB);
    Graphics2D fg = frame.createGraphics();
    fg.setColor(component.getBackground());
    fg.fillRect(0,0,frame.getWidth(),frame.getHeight());
    fg.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,alpha));
    fg.drawImage(image,0,0,null);
    fg.dispose();
    g.drawImage(frame,x,y,null);
    g.dispose();
    try {
      Thread.sleep(FRAME_DELAY);
    }
    catch (InterruptedException e) {
    }
  }
}
