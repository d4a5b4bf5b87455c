/*
 * A JFrame whose constructors pass through unchanged. Each paint call is delayed by one
 * millisecond, and interruption is ignored.
 */
package com.zenvotro.util.ui;

import java.awt.Graphics;

import javax.swing.JFrame;

public class ZenvotroJFrame extends JFrame {

	public ZenvotroJFrame() {
		super();
	}

	public ZenvotroJFrame(String title) {
		super(title);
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
