/*
 * Snapshots a component into an image and hands the image's pixels to a Dissolver, which fadeIn
 * and fadeOut then drive. For non-opaque components the pixels first pass through a magenta
 * transparency filter. The snapshot is taken in addNotify, after the peer exists, because
 * createImage needs a displayable component. paint shows the live component only when noPaint is
 * false and no fade has started.
 */
package com.zenvotro.util.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class DissolveEffect extends JComponent {
  private Dissolver dissolver;
  private Component component;
  private Image image = null;
  private ImageProducer producer;
  private JLabel[] labels;
  private boolean noPaint = true;
  private boolean fading = false;
  
  public DissolveEffect(Component component,boolean noPaint) {
    this.component = component;
    this.dissolver = new Dissolver(this, 0, 0);
    this.noPaint = noPaint;
  }

  public void addNotify() {
    super.addNotify();
    initImage();
    // producer stays null when the component had zero size, so production starts only after a
    // snapshot was made.
    if ( producer != null )
      producer.startProduction(dissolver);
  }

  public void paint(Graphics g) {
    if ( !noPaint && !fading )
      component.paint(g);
  }
  
  private void initImage() {
    boolean transparent = false;
    
    Dimension size = component.getSize();
    setPreferredSize(size);
    setSize(size);
    // A zero width or height returns before any image is created, leaving image and producer null.
    if ( (size.width == 0) || (size.height == 0) )
      return;
    if ( component instanceof JComponent ) {
      if ( !((JComponent)component).isOpaque() )
        transparent = true;
    }

    image = createImage(size.width, size.height);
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
    // The foreground is set so the component's paint starts with its own text colour.
    imageGraphics.setColor(component.getForeground());
    component.paint(imageGraphics);
    imageGraphics.dispose();
    if ( transparent ) {
      TransparencyFilter tf = new TransparencyFilter(Color.magenta);
      producer = new FilteredImageSource(image.getSource(), tf);
    }
    else {
      producer = image.getSource();
    }
  }

  public void fadeIn() {
    // fading is never cleared, so after the first fade paint no longer draws the live component.
    fading = true;
    dissolver.fadeIn();
  }
  
  public void fadeOut() {
    fading = true;
    dissolver.fadeOut();
  }
  
	protected void finalize() throws Throwable {
		System.out.println("GARBAGE COLLECT> Dissolve Effect on " + component.getClass().getName() + " collected");
	}
}
