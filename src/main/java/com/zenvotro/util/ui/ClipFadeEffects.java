/*
 * Shows or hides a component by drawing its captured image through a clip rectangle that moves a
 * fixed step each frame. FadeEffectSupport runs the loop: it calls initFade once to set the start
 * rectangle and per-frame steps, then calls doFadeFrame for each frame index.
 */
package com.zenvotro.util.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class ClipFadeEffects extends FadeEffectSupport {
  public static final int LEFT_TO_RIGHT = 0;
  private Rectangle startRect = new Rectangle();
  private Rectangle endRect = new Rectangle();
  /**
   * Per-frame changes to the clip's x, y, height and width.
   */
  private int dx;
  private int dy;
  private int dh;
  private int dw;
  private int direction;
  
  public ClipFadeEffects(Component c,int direction,int fadeDirection) {
    super(c,fadeDirection);
    this.direction = direction;
  }
  
  /**
   * Only LEFT_TO_RIGHT computes rectangles; any other value leaves the steps unchanged (zero at
   * first), so every frame uses the same clip.
   */
  protected void initFade() {
    switch ( direction ) {
    case LEFT_TO_RIGHT:
      computeRects();
    }
  }
  
  protected void doFadeFrame(int frame,Graphics g) {
    Rectangle r = new Rectangle();
    // Frames run from 0 to numFrames - 1, so the last clip stops one step short of endRect: a
    // 100-pixel fade-in over 10 frames shows widths 0, 10, …, 90.
    r.x = startRect.x + ( dx * frame );
    r.y = startRect.y + ( dy * frame );
    r.width = startRect.width + ( dw * frame );
    r.height = startRect.height + ( dh * frame );
    g.setClip(r);
    g.drawImage(getComponentImage(),0,0,this);
  }
  
  // computes the clip rectangles and per-frame steps between them
  private void computeRects() {
    Dimension size = getSize();
    switch ( getFadeDirection() ) {
    // Fading out moves the clip's left edge from 0 to the full width while the width shrinks to 0.
    case FadeEffectSupport.FADE_OUT:
      startRect.x = startRect.y = 0;
      startRect.width = size.width;
      startRect.height = size.height;
      endRect.x = size.width;
      endRect.y = 0;
      endRect.width = 0;
      endRect.height = size.height;
      break;
    case FadeEffectSupport.FADE_IN:
      startRect.x = startRect.y = 0;
      startRect.width = 0;
      startRect.height = size.height;
      endRect.x = endRect.y = 0;
      endRect.width = size.width;
      endRect.height = size.height;
      break;
    }
    int numFrames = getNumFrames();
    // Integer division truncates, e.g. a width of 105 over 10 frames gives a step of 10. A frame
    // count of zero throws ArithmeticException.
    dx = (endRect.x - startRect.x) / numFrames;
    dy = (endRect.y - startRect.y) / numFrames;
    dw = (endRect.width - startRect.width) / numFrames;
    dh = (endRect.height - startRect.height) / numFrames;
  }
  
	protected void finalize() throws Throwable {
		System.out.println("GARBAGE COLLECT> Clip Fade Effect for " + getMyComponent().getClass().getName() + " collected");
	}
}
