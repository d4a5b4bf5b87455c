/*
 * Base for fade animations. doFade captures an image of the target component and of the screen
 * behind it, then plays numFrames frames. Each frame is drawn off-screen as background plus the
 * subclass frame, copied to the screen, and followed by a sleep of frameDelay milliseconds.
 * Subclasses supply initFade, called once per doFade after the images are ready, and doFadeFrame.
 * The loop runs on the calling thread and draws through getGraphics, so this component must be
 * showing. The captured images are kept and reused by later doFade calls.
 */
package com.zenvotro.util.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.FilteredImageSource;

import javax.swing.JComponent;

public abstract class FadeEffectSupport  extends JComponent {
  public static final int FADE_OUT = 0;
  public static final int FADE_IN = 1;
  
  private Component component;
  private Image componentImage,background,frameImage;
  private boolean drawComponent = false;
  private int fadeDirection;
  /**
   * Defaults give 10 frames 40 ms apart, about 400 ms per fade plus drawing time.
   */
  private int numFrames = 10;
  private int frameDelay = 40;
  
  public FadeEffectSupport(Component c,int fadeDirection) {
    this.component = c;
    this.fadeDirection = fadeDirection;
  }
  
  /* Abstract methods */
  abstract protected void initFade();
  abstract protected void doFadeFrame(int frameNum,Graphics g);

  public int getFadeDirection() {
    return(fadeDirection);
  }
  
  public void setNumFrames(int num) {
    this.numFrames = num;
  }
  
  public void setFrameDelay(int delay) {
    this.frameDelay = delay;
  }
  
  public int getNumFrames() {
    return(numFrames);
  }
  
  public int getDelay() {
    return(frameDelay);
  }
  
  public Image getComponentImage() {
    return(componentImage);
  }
  
  /**
   * createImages runs first because it sizes this component to the target's size, which subclasses
   * read in initFade.
   */
  public void doFade() {
    if ( componentImage == null )
      createImages();
    if ( background == null )
      background = captureBackground();
    initFade();
    Graphics g = getGraphics();
    Graphics img = frameImage.getGraphics();
    // each frame is composed off-screen, then copied to the screen
    for ( int i = 0; i < numFrames; ++i ) {
      img.drawImage(background,0,0,this);
      doFadeFrame(i,img);
      g.drawImage(frameImage,0,0,this);
      drawComponent = false;
      try {
        // An interrupted sleep is ignored and the loop continues with the next frame.
        Thread.currentThread().sleep(frameDelay);
      }
      catch (Exception e) {
      }
    }
    g.dispose();
    img.dispose();
  }
  
  public Component getMyComponent() {
    return component;
  }
  
  /**
   * FADE_IN paints nothing here, relying on doFade's direct drawing. FADE_OUT draws the component
   * only while drawComponent is true.
   */
  protected void paintComponent(Graphics g) {
    if ( fadeDirection == FADE_OUT ) {
      if ( drawComponent ) {
        component.paint(g);
      }
    }
  }
  
  private void createImages() {
    boolean transparent = false;
    Dimension size = component.getSize();
    setPreferredSize(size);
    setSize(size);
    if ( component instanceof JComponent ) {
      if ( !((JComponent)component).isOpaque() )
        transparent = true;
    }
    Image image = createImage(size.width, size.height);
    Graphics imageGraphics = image.getGraphics();   
    imageGraphics.setClip(0,0,size.width,size.height);
    // magenta marks the pixels the transparency filter makes see-through
    if ( transparent ) {
      imageGraphics.setColor(Color.magenta);
      imageGraphics.fillRect(0,0,size.width,size.height);
    }
    else {
      imageGraphics.setColor(component.getBackground());
      imageGraphics.fillRect(0, 0, size.width, size.height);
    }
    component.paint(imageGraphics);
    imageGraphics.dispose();
    if ( transparent ) {
      TransparencyFilter tf = new TransparencyFilter(Color.magenta);
      componentImage = createImage(new FilteredImageSource(image.getSource(), tf));
    }
    else {
      componentImage = image;
    }
    // frameImage matches this component's size, which was just set to the target's size.
    frameImage = createImage(getSize().width,getSize().height);
  }
  
  protected Image captureBackground() {
    int width = component.getSize().width;
    int height = component.getSize().height;
    Image image = createImage(width,height);
    
    // paint the nearest ancestor whose parent is heavyweight into the image
    Container p = getParent();
    // Climbs until the ancestor's parent is heavyweight; a parent is required.
    while (JComponent.isLightweightComponent(p.getParent()) )
      p = p.getParent();
    Graphics g = image.getGraphics();
    Point pt,pt2;
    pt = p.getLocationOnScreen();
    pt2 = getLocationOnScreen();
    // Example: this component at screen point (150,120) and the ancestor at (100,100) give dx 50
    // and dy 20. Translating by (-50,-20) puts that ancestor pixel at the image origin, and the
    // clip limits painting to the covered area.
    int dx = pt2.x - pt.x;
    int dy = pt2.y - pt.y;
    g.translate(-dx,-dy);
    g.setClip(dx,dy,width,height);
    p.update(g);
    return(image);
  }
}
