/*
 * Builds an input dialog on a wrapped ZenvotroJDialog with an optional icon, an optional label, a
 * single-line field or a scrollable text area, and OK/Cancel buttons. Each way of ending it (OK
 * click, Enter in the field or on a focused button, Cancel, or closing the window) sets result and
 * then calls fireDialogEvent. That method hides the dialog and passes one event to each registered
 * listener in turn. The typed text goes on the event only for OK. Size, location and bounds calls
 * on this component are forwarded to the wrapped dialog, not applied to the component.
 */
package com.zenvotro.util.ui;

import com.zenvotro.util.ui.dialog.ZenvotroDialogEvent;
import com.zenvotro.util.ui.dialog.ZenvotroDialogListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * The component is never added to the dialog itself. It serves as the source object placed on each
 * ZenvotroDialogEvent.
 */
public class ZenvotroInputDialog extends JComponent {

	// Constants Defining Button Options
	public static final int OK_OPTION = 0;
	public static final int CANCEL_OPTION = 1;
	/**
	 * Reported when the user closes the window instead of pressing a button.
	 */
	public static final int CLOSED_OPTION = -1;

	// Constants Defining Input Type
	public static final int TEXTFIELD_INPUT = 0;
	public static final int TEXTAREA_INPUT = 1;

	/**
	 * Created with a null owner and as non-modal, so setVisible returns at once. Callers learn the
	 * outcome only through listeners, never from a return value.
	 */
	private ZenvotroJDialog dialog = null;
	private JButton approveButton = new JButton("OK");
	private JButton cancelButton = new JButton("Cancel");

	private JTextComponent inputComponent = null;
	private Icon icon = null;

	private Component parentComponent = null;
	private int defaultOption = OK_OPTION;

	/**
	 * Written by each button, key or window handler just before fireDialogEvent reads it.
	 */
	private int result;

	// Listeners
	private Vector listeners = new Vector();


	public ZenvotroInputDialog() {
		this(null, null, null, TEXTFIELD_INPUT, null, null);
	}

	public ZenvotroInputDialog(String label, String title) {
		this(null, label, title, TEXTFIELD_INPUT, null, null);
	}

	public ZenvotroInputDialog(Component parentComponent, String label, String title, int inputType, Icon icon, String defaultText) {
		// parentComponent is not the dialog's owner. It is used only to position the dialog each
		// time it is shown.
		dialog = new ZenvotroJDialog(null, title, false);
		this.parentComponent = parentComponent;

		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());

		if (icon != null) {
			Container iconPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 15));
			iconPanel.add(new JLabel(icon));
			contentPane.add(iconPanel, BorderLayout.WEST);
		}

		Container inputPanel = new JPanel(new BorderLayout());

		if (label != null) {
			Container labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 10));
			labelPanel.add(new JLabel(label));
			inputPanel.add(labelPanel, BorderLayout.NORTH);
		}

		// Add Input Field
		if (inputType == TEXTAREA_INPUT) {
			inputComponent = new JTextArea(defaultText);
			inputPanel.add(new JScrollPane(inputComponent), BorderLayout.CENTER);
		} else {
			inputComponent = new JTextField(defaultText);
			inputPanel.add(inputComponent, BorderLayout.CENTER);
			((JTextField) inputComponent).addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					approveButton.doClick();
				}
			});
		}
		// Selecting the default text lets the first keystroke replace it. setVisible repeats this
		// on every show.
		inputComponent.selectAll();
		contentPane.add(inputPanel, BorderLayout.CENTER);

		Container buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 10));
		buttonPanel.add(approveButton);
		buttonPanel.add(cancelButton);
		
		approveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				result = OK_OPTION;
				fireDialogEvent();
			}
		});
		// Pressing Enter while a button has focus triggers that button's own outcome, here OK.
		approveButton.addKeyListener(new KeyAdapter() {    		
			public void keyReleased(KeyEvent evt) {
				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					result = OK_OPTION;
					fireDialogEvent();
				}
			}
		});
		
		// The buttons sit inside inputPanel rather than the content pane, so an icon in the WEST
		// region spans the whole dialog height.
		inputPanel.add(buttonPanel, BorderLayout.SOUTH);
		
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				result = CANCEL_OPTION;
				fireDialogEvent();
			}
		});
		cancelButton.addKeyListener(new KeyAdapter() {    		
			public void keyReleased(KeyEvent evt) {
				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					result = CANCEL_OPTION;
					fireDialogEvent();
				}
			}
		});
		// Closing the window reports CLOSED_OPTION (-1), with no input value attached.
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				result = CLOSED_OPTION;
				fireDialogEvent();
			}
		});
		// The initial size comes from the preferred size of the finished layout, so this call must
		// follow all component additions.
		adjustPreferredSize();
	}

	public void addZenvotroDialogListener(ZenvotroDialogListener l) {
		listeners.addElement(l);
	}

	public void removeZenvotroDialogListener(ZenvotroDialogListener l) {
		listeners.removeElement(l);
	}


	/**
	 * Hiding through this method bypasses fireDialogEvent, so no listener is notified.
	 */
	public void setVisible(boolean visible) {
		if (!visible) {
			dialog.setVisible(false);
			return;
		}

		inputComponent.selectAll();
		inputComponent.requestFocus();

		// A null parentComponent centres the dialog on screen. This call also replaces any
		// location set earlier through setLocation.
		dialog.setLocationRelativeTo(parentComponent);
		dialog.setVisible(true);
	}



	public void show() {
		setVisible(true);
	}

	public void setApprovalButtonText(String text) {
		approveButton.setText(text);
		// The size is recomputed because longer button text can widen the preferred size.
		adjustPreferredSize();
	}


	// Delegate Methods
	public void setSize(int width, int height) { dialog.setSize(width, height); }
	public void setSize(Dimension d) { setSize(d.width, d.height); }
	public Dimension getSize() { return dialog.getSize(); }
	public void pack() { dialog.pack(); }
	/**
	 * Name kept as it stands; both setLocation forms rely on it.
	 */
	public void setLocaiton(int x, int y) { dialog.setLocation(x, y); }
	public void setLocation(int x, int y) { setLocaiton(x, y); }
	public void setLocation(Point p) { setLocaiton(p.x, p.y); }
	public Point getLocation() { return dialog.getLocation(); }
	public void setBounds(Rectangle bounds) { dialog.setBounds(bounds); }
	public void setBounds(int x, int y, int width, int height) { dialog.setBounds(x, y, width, height); }
	public Rectangle getBounds() { return dialog.getBounds(); }
	public void setResizable(boolean b) { dialog.setResizable(b); }
	public void dispose() { dialog.dispose(); }

	/**
	 * Adds a fixed 35-pixel margin to each dimension. For example, a preferred size of 300x120
	 * becomes 335x155. This discards any size set earlier through setSize.
	 */
	public void adjustPreferredSize() {
		Dimension size = dialog.getPreferredSize();
		dialog.setSize(size.width + 35, size.height + 35);
	}

	/**
	 * Hides the dialog without disposing it, so the same instance can be shown again with its text
	 * intact. Only OK_OPTION copies the current text onto the event. CANCEL_OPTION and
	 * CLOSED_OPTION leave the input value unset.
	 */
	private void fireDialogEvent() {
		dialog.setVisible(false);

		ZenvotroDialogEvent event = new ZenvotroDialogEvent(this, result);

		if (result == OK_OPTION) {
			event.setInputValue(inputComponent.getText());
		}

		for (int i = 0; i < listeners.size(); i++) {
			ZenvotroDialogListener l = (ZenvotroDialogListener) listeners.elementAt(i);
			l.dialogActionPerformed(event);
		}
	}

}
