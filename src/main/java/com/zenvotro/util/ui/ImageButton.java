package com.zenvotro.util.ui;

import com.zenvotro.util.io.StreamUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

/**
 * A button drawn from images: index 0 normal, 1 selected, 2 mouse over. Its text is drawn over
 * the image, above a shadow copy offset down and right.
 */
public class ImageButton extends AbstractButton {
  private Image[] images = new Image[0];
  private Color shadowColor = null;
  private int shadowOffset = 0;

  public ImageButton() {
    setModel(new DefaultButtonModel());
    // Without a look and feel the button handles its own mouse presses and hovering.
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        getModel().setArmed(true);
        getModel().setPressed(true);
      }
      public void mouseReleased(MouseEvent e) {
        getModel().setPressed(false);
        getModel().setArmed(false);
      }
      public void mouseEntered(MouseEvent e) {
        getModel().setRollover(true);
      }
      public void mouseExited(MouseEvent e) {
        getModel().setRollover(false);
        getModel().setArmed(false);
      }
    });
  }

  /**
   * A toggle flips its selection on each click, before the action listeners are told.
   */
  public void setToggle(boolean toggle) {
    boolean selected = isSelected();
    setModel(toggle ? new JToggleButton.ToggleButtonModel() : new DefaultButtonModel());
    setSelected(selected);
  }

  /**
   * Loads each image through the class loader; the preferred size becomes the normal image's size.
   */
  public void setImages(String[] imagePath) throws IOException {
    ClassLoader cl = getClass().getClassLoader();
    Image[] loaded = new Image[imagePath.length];
    for ( int i = 0; i < imagePath.length; ++i ) {
      InputStream in = cl.getResourceAsStream(imagePath[i]);
      if ( in == null )
        throw new IOException("Image not found: " + imagePath[i]);
      loaded[i] = new ImageIcon(StreamUtil.inputStreamToBytes(in)).getImage();
      in.close();
    }
    images = loaded;
    if ( images.length > 0 )
      setPreferredSize(new Dimension(images[0].getWidth(this),images[0].getHeight(this)));
    repaint();
  }

  public void setShadow(Color color, int offset) {
    shadowColor = color;
    shadowOffset = offset;
    repaint();
  }

  private Image getStateImage() {
    ButtonModel model = getModel();
    if ( model.isRollover() && images.length > 2 )
      return images[2];
    if ( (model.isSelected() || model.isPressed()) && images.length > 1 )
      return images[1];
    return images.length > 0 ? images[0] : null;
  }

  protected void paintComponent(Graphics g) {
    Image image = getStateImage();
    if ( image != null )
      g.drawImage(image,0,0,this);
    String text = getText();
    if ( text == null || text.length() == 0 )
      return;
    g.setFont(getFont());
    FontMetrics fm = g.getFontMetrics();
    int x = (getWidth() - fm.stringWidth(text)) / 2;
    int y = (getHeight() - fm.getHeight()) / 2 + fm.getAscent();
    if ( shadowColor != null ) {
      g.setColor(shadowColor);
      g.drawString(text,x + shadowOffset,y + shadowOffset);
    }
    g.setColor(getForeground());
    g.drawString(text,x,y);
  }
}
