package com.zenvotro.util.ui;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

/**
 * What ButtonManager keeps for one button; the listener is made with the info and shares it.
 */
class ButtonInfo {
	AbstractButton m_button;
	String m_normalText;
	String m_selectedText;
	ImageIcon m_normalIcon;
	ImageIcon m_selectedIcon;
	ButtonManagerListener m_buttonListener = new ButtonManagerListener(this);
}
