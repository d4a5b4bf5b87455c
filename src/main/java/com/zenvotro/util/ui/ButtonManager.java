/*
 * Styles Swing buttons as flat, hand-cursor buttons whose label switches between a normal and a
 * selected text. Per-button settings live in one static table keyed by the button; setupButton
 * creates the record on the first call and reuses it on later calls for the same button. The
 * ImageButton overloads store texts, colours, shadow and font in that record and attach listeners
 * that read it back to refresh the label and colours. The nine-argument overload calls the
 * five-argument one first, so the record exists before its extra fields are filled.
 */
package com.zenvotro.util.ui;

import com.zenvotro.util.io.StreamUtil;
import com.zenvotro.util.misc.LogManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

public class ButtonManager {
  /**
   * Maps each button to its ButtonInfo; entries are added by setupButton and never removed.
   */
  private static Hashtable buttonInfos = new Hashtable();

  /**
   * Icon paths are resolved through the class loader of parent's class. A null path skips that
   * icon, and a failed load is only logged, so the button is still styled and the record still
   * returned.
   */
  private static ButtonInfo setupButton(Object parent,AbstractButton m_button, String normalIconStr,String selectedIconStr) {
		ClassLoader cl = parent.getClass().getClassLoader();
		ButtonInfo info = (ButtonInfo)buttonInfos.get(m_button);
		if ( info == null ) {
			// ImageButton gets an ImageButtonInfo so the later casts to that type in buildButton
			// and in the listener succeed.
			if ( m_button instanceof ImageButton ) {
				info = new ImageButtonInfo();
			}
			else {
				info = new ButtonInfo();
			}
			info.m_button = m_button;
			buttonInfos.put(m_button,info);
		}
    m_button.setBorder(null);
		if ( normalIconStr != null ) {
			try {
				byte[] bTile = StreamUtil.inputStreamToBytes(cl.getResourceAsStream(normalIconStr));
				ImageIcon i = new ImageIcon(bTile) ;
				m_button.setIcon(i);
				info.m_normalIcon = i;
				// The preferred size is exactly the normal icon's size; the seven-argument
				// overload then adds room for text on top of it.
				m_button.setPreferredSize(new Dimension(i.getIconWidth(),i.getIconHeight()));
			}
			catch (Exception e) {
				LogManager.err("ToggleButtonManager","Unable to load image " + normalIconStr);
			}
		}
		if ( selectedIconStr != null ) {
			try {
				byte[] bTile = StreamUtil.inputStreamToBytes(cl.getResourceAsStream(selectedIconStr));
				ImageIcon i = new ImageIcon(bTile) ;
				m_button.setSelectedIcon(i);
				info.m_selectedIcon = i;
			}
			catch (Exception e) {
				LogManager.err("ToggleButtonManager","Unable to load image " + selectedIconStr);
			}
		}
    m_button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    m_button.setFocusPainted(false);
    m_button.setContentAreaFilled(false);
    m_button.setAlignmentX(Component.RIGHT_ALIGNMENT);
    m_button.setHorizontalAlignment(SwingConstants.RIGHT);
    m_button.setMargin(new Insets(0,0,0,0));
		return info;
  }
  
  /**
   * textColors and shadowColors use index 0 for normal and 1 for selected, and the listener reads
   * index 2 on mouse over, so both arrays need three entries once hover events arrive. A null font
   * keeps the button's current font.
   */
  public static void buildButton(Object parent, ImageButton m_toggleButton,String[] imagePath,String normalText, String selectedText,Color[] textColors,Color[] shadowColors,int shadowOffset, Font font) {
		buildButton(parent,m_toggleButton,imagePath,normalText,selectedText);
		ImageButtonInfo info = (ImageButtonInfo)buttonInfos.get(m_toggleButton);
		if ( info == null ) {
			return;
		}
		info.m_shadowColors = shadowColors;
		info.m_shadowOffset = shadowOffset;
		info.m_textColors = textColors;
		info.m_font = font;
    if ( m_toggleButton.isSelected() ) {
      m_toggleButton.setText(selectedText);
			m_toggleButton.setForeground(textColors[1]);
			m_toggleButton.setShadow(shadowColors[1],shadowOffset);
    }
    else {
      m_toggleButton.setText(normalText);
			m_toggleButton.setForeground(textColors[0]);
			m_toggleButton.setShadow(shadowColors[0],shadowOffset);
    }
		if ( font != null )
			{
				m_toggleButton.setFont(font);
			}
		m_toggleButton.addMouseListener( info.m_buttonListener );        
  }
  
  /**
   * Null icon paths make setupButton only style the button, since ImageButton draws from
   * setImages. If those images fail to load, the error is logged and the text is still set.
   */
  public static void buildButton(Object parent, ImageButton m_toggleButton,String[] imagePath,final String m_normalText, final String m_selectedText) {
    ButtonInfo info = setupButton(parent,m_toggleButton,null,null);
		info.m_normalText = m_normalText;
		info.m_selectedText = m_selectedText;
    m_toggleButton.setToggle(true);
    try {
      m_toggleButton.setImages(imagePath);
    } catch (IOException e) {
      LogManager.err("ButtonManager","Unable to load images for ImageButton ",e);
    }
    if ( m_toggleButton.isSelected() ) {
      m_toggleButton.setText(m_selectedText);
    }
    else {
      m_toggleButton.setText(m_normalText);
    }
		// A new listener is added on every call, so building the same button twice attaches two.
		m_toggleButton.addActionListener( new ButtonManagerListener(info) );        
  }
  
  public static void buildButton(Object parent, AbstractButton m_toggleButton,String normalIcon,String selectedIcon) {
		setupButton(parent,m_toggleButton,normalIcon,selectedIcon);
  }
  
  /**
   * align is passed to setHorizontalTextPosition, so it takes a SwingConstants value. Both texts
   * must be non-null because their lengths are compared.
   */
  public static void buildButton(Object parent, AbstractButton m_toggleButton,String normalIcon,String selectedIcon,String m_normalText, String m_selectedText,int align) {
		ButtonInfo info = setupButton(parent,m_toggleButton,normalIcon,selectedIcon);
    m_toggleButton.setHorizontalTextPosition(align);
		info.m_normalText = m_normalText;
		info.m_selectedText = m_selectedText;
		// widen the button to fit the longer of the two labels
		String str;
		// Longer is decided by character count, and a tie picks the selected text, e.g. "Play" (4)
		// versus "Pause" (5) gives "Pause".
		if ( m_normalText.length() > m_selectedText.length() ) {
			str = m_normalText;
		}
		else {
			str = m_selectedText;
		}
		// For example, a 24-pixel icon and a label measuring 30 pixels give a preferred width of
		// 24 + 30 + 5 = 59.
		int width = m_toggleButton.getFontMetrics(m_toggleButton.getFont()).stringWidth(str) + 5;
		Dimension d = m_toggleButton.getPreferredSize();
		d.width += width;
		m_toggleButton.setPreferredSize(d);
    if ( m_toggleButton.isSelected() ) {
      m_toggleButton.setText(m_selectedText);
    }
    else {
      m_toggleButton.setText(m_normalText);
    }
		m_toggleButton.addActionListener( new ButtonManagerListener(info) );        
  }
}
