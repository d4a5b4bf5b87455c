/*
 * A JDialog whose constructors pass straight to JDialog. Its paint sleeps for one millisecond on
 * the painting thread before normal painting, and swallows an interrupt during the sleep.
 */
package com.zenvotro.util.ui;

import java.awt.Frame;
import java.awt.Graphics;

import javax.swing.JDialog;

public class ZenvotroJDialog extends JDialog {

	public ZenvotroJDialog() {
		super();
	}

	public ZenvotroJDialog(Frame owner) {
		super(owner);
	}

	public ZenvotroJDialog(Frame owner, boolean modal) {
		super(owner, modal);
	}

	public ZenvotroJDialog(Frame owner, String title) {
		super(owner, title);
	}

	public ZenvotroJDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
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
