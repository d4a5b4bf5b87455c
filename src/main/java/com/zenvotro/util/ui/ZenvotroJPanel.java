/*
 * A JPanel whose four constructors pass through to JPanel. Its paint sleeps one millisecond before
 * delegating. An InterruptedException is caught and dropped, so painting continues with the
 * interrupt status cleared.
 */
package com.zenvotro.util.ui;

import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class ZenvotroJPanel extends JPanel {

	public ZenvotroJPanel() {
		super();
	}

	public ZenvotroJPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public ZenvotroJPanel(LayoutManager layout) {
		super(layout);
	}

	public ZenvotroJPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public void paint(Graphics g) {
		// Pause briefly before painting.
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
		}
		super.paint(g);
	}

}
