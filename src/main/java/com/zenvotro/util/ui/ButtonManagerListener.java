/*
 * Keeps a button's label, and for image buttons its text and shadow colours, in step with its
 * selection state and mouse hover, reading everything from the shared ButtonInfo record. Action,
 * press, release and exit events redraw for the current selection, entering draws the hover
 * colours, and clicks do nothing.
 */
package com.zenvotro.util.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class ButtonManagerListener implements ActionListener,MouseListener {
	private ButtonInfo info;
	ButtonManagerListener(ButtonInfo info) {
		this.info = info;
	}
	
  public void actionPerformed( ActionEvent e ) {
		updateButton(false);
  }

	/**
	 * over takes priority over selection. Buttons without text colours only swap their label,
	 * because of the early return below.
	 */
	private void updateButton(boolean over) {
    if ( info.m_button.isSelected() ) {
      info.m_button.setText(info.m_selectedText);
    }
    else {
      info.m_button.setText(info.m_normalText);
    }
		if ( info.m_button instanceof ImageButton ) {
			ImageButton tb = (ImageButton)info.m_button;
			ImageButtonInfo tbinfo = (ImageButtonInfo)info;
			if ( tbinfo.m_textColors == null )
				return;
			// colour index: 0 = normal, 1 = selected, 2 = mouse over
			if ( over ) {
				tb.setForeground(tbinfo.m_textColors[2]);
				tb.setShadow(tbinfo.m_shadowColors[2],tbinfo.m_shadowOffset);
			}
			else if ( tb.isSelected() ) {
				tb.setForeground(tbinfo.m_textColors[1]);
				tb.setShadow(tbinfo.m_shadowColors[1],tbinfo.m_shadowOffset);
			}
			else {
				tb.setForeground(tbinfo.m_textColors[0]);
				tb.setShadow(tbinfo.m_shadowColors[0],tbinfo.m_shadowOffset);
			}
		}
	}
	
  public void mouseEntered( MouseEvent e ) {
		updateButton(true);
	}
	
  public void mouseExited( MouseEvent e ) {
		updateButton(false);
	}
	
  public void mouseClicked( MouseEvent e ) {
	}
	
  public void mousePressed( MouseEvent e ) {
		updateButton(false);
	}
	
  public void mouseReleased( MouseEvent e ) {
		updateButton(false);
	}
}
