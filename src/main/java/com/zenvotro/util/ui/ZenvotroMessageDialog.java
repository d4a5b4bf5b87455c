/*
 * Shows a non-modal message dialog on a wrapped ZenvotroJDialog. The message is either a Component
 * placed as is or a String shown in a read-only text area. An icon is chosen by message type, and
 * the row of buttons is chosen by option type. Each button and the window close set result and
 * call fireDialogEvent, which disposes the dialog and passes an event carrying only that code to
 * each listener in turn. Type icons are loaded from class-relative resources through StreamUtil.
 */
package com.zenvotro.util.ui;

import com.zenvotro.util.io.StreamUtil;
import com.zenvotro.util.ui.dialog.ZenvotroDialogEvent;
import com.zenvotro.util.ui.dialog.ZenvotroDialogListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class ZenvotroMessageDialog extends JComponent {

	// Constants Defining Button Options
	public static final int DEFAULT_OPTION = -1;
	public static final int YES_NO_OPTION = 0;
	public static final int YES_NO_CANCEL_OPTION = 1;
	public static final int OK_CANCEL_OPTION = 2;

	/**
	 * These result codes overlap numerically with the option-type constants: YES_OPTION and
	 * YES_NO_OPTION are both 0, and CLOSED_OPTION and DEFAULT_OPTION are both -1. Listeners must
	 * compare a result only against this group.
	 */
	public static final int YES_OPTION = 0;
	public static final int NO_OPTION = 1;
	public static final int CANCEL_OPTION = 2;
	public static final int OK_OPTION = 3;
	public static final int CLOSED_OPTION = -1;

	// Constants Defining Message Type
	public static final int ERROR_MESSAGE = 0;
	public static final int INFORMATION_MESSAGE = 1;
	public static final int WARNING_MESSAGE = 2;
	public static final int QUESTION_MESSAGE = 3;
	/**
	 * PLAIN_MESSAGE is the only type that omits the icon panel.
	 */
	public static final int PLAIN_MESSAGE = -1;

	// Icon Paths
	public static final String ERROR_ICON = "images/error.gif";
	public static final String INFORMATION_ICON = "images/info.gif";
	public static final String WARNING_ICON = "images/warn.gif";
	public static final String QUESTION_ICON = "images/question.gif";

	private Icon icon = null;
	private int messageType = PLAIN_MESSAGE;

	private ZenvotroJDialog dialog = null;
	private Component parentComponent = null;

	private JButton okButton, yesButton, noButton, cancelButton;

	/**
	 * Stays null unless the message passed in was a String.
	 */
	private JTextArea messageArea;
	private int optionType = DEFAULT_OPTION;

	// Listeners
	private Vector listeners = new Vector();
	private int result;

	public ZenvotroMessageDialog(Object message) {
		this(null, message, null, PLAIN_MESSAGE, null);
	}

	public ZenvotroMessageDialog(Component parentComponent, Object message) {
		this(parentComponent, message, null, PLAIN_MESSAGE, null);
	}

	public ZenvotroMessageDialog(Object message, String title, int messageType) {
		this(null, message, title, messageType, null);
	}

	public ZenvotroMessageDialog(Component parentComponent, Object message, String title, int messageType) {
		this(parentComponent, message, title, messageType, null);
	}

	public ZenvotroMessageDialog(Component parentComponent, Object message, String title, int messageType, Icon icon) {
		this(parentComponent, message, title, messageType, DEFAULT_OPTION, icon);
	}

	public ZenvotroMessageDialog(Component parentComponent, Object message, String title, int messageType, int optionType, Icon icon) {
		this.parentComponent = parentComponent;

		// Created with a null owner and as non-modal. parentComponent only positions the dialog.
		dialog = new ZenvotroJDialog(null, title, false);
		this.icon = icon;
		this.messageType = messageType;
		this.optionType = optionType;

		// Add Components
		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());

		// Add the icon panel if necessary
		if (this.messageType != PLAIN_MESSAGE) {
			JLabel iconLabel = new JLabel();

			if (this.icon == null) {
				iconLabel.setIcon(getMessageIcon(messageType));
			} else {
				iconLabel.setIcon(this.icon);
			}
			Container iconPanel = new JPanel();
			iconPanel.add(iconLabel);
			contentPane.add(iconPanel, BorderLayout.WEST);
		}

		// Construct message panel
		Container messagePanel = new JPanel();
		messagePanel.setLayout(new VerticalFlowLayout(1, 5, 5, true, false));

		// A message that is neither a Component nor a String, such as null or an Integer, leaves
		// the panel empty and messageArea null.
		if (message instanceof Component) {
			messagePanel.add((Component) message);
		} else if (message instanceof String) {
			messageArea = new JTextArea((String) message);
			// A null background makes the text area take its parent's background, so the text does
			// not look like an input box.
			messageArea.setBackground(null);
			messageArea.setEditable(false);
			messagePanel.add(messageArea);
		}
		contentPane.add(messagePanel, BorderLayout.CENTER);

		// Adding Buttons Panel
		JPanel buttonPanel = new JPanel();
		addButtons(buttonPanel);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		// The dialog is not resizable, so the size set by adjustPreferredSize below is final. That
		// call must come after all content is added.
		dialog.setResizable(false);

		adjustPreferredSize();
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				result = CLOSED_OPTION;
				fireDialogEvent();
			}
		});
	}

	/**
	 * Adds a 35-pixel margin to each preferred dimension. For example, a preferred size of 280x90
	 * becomes 315x125.
	 */
	public void adjustPreferredSize() {
		Dimension size = dialog.getPreferredSize();
		dialog.setSize(size.width + 35, size.height + 35);
	}

	/**
	 * Unknown types, including PLAIN_MESSAGE when passed directly, fall back to the information
	 * icon.
	 */
	public Icon getMessageIcon(int messageType) {
		switch (messageType) {
			case ERROR_MESSAGE:
				return loadIcon(ERROR_ICON);
			case INFORMATION_MESSAGE:
				return loadIcon(INFORMATION_ICON);
			case WARNING_MESSAGE:
				return loadIcon(WARNING_ICON);
			case QUESTION_MESSAGE:
				return loadIcon(QUESTION_ICON);
			default:
				return loadIcon(INFORMATION_ICON);
		}
	}

	/**
	 * On IOException it logs the path to standard output and returns null instead of throwing.
	 */
	private Icon loadIcon(String path) {
		Icon icon = null;
		try {
			icon = new ImageIcon(StreamUtil.inputStreamToBytes(getClass().getResourceAsStream(path)));
		} catch (IOException e) {
			System.out.println("MyOptionPane --- Unable to get Icon " + path);
		}
		return icon;
	}

	public void setVisible(boolean visible) {
		if (!visible) {
			dialog.setVisible(false);
			return;
		}

		// Re-centres on parentComponent at every show, which replaces any position set through
		// setLocationRelativeTo.
		dialog.setLocationRelativeTo(parentComponent);
		dialog.setVisible(visible);
	}

	// Delegate Methods
	public void setLocationRelativeTo(Component c) { dialog.setLocationRelativeTo(c); }
	public void dispose() { dialog.dispose(); }



	public void show() { setVisible(true); }
	/**
	 * Hiding this way disposes nothing and notifies no listener.
	 */
	public void hide() { setVisible(false); }

	/**
	 * Requires a dialog built from a String message, because messageArea is created only then. The
	 * dialog is resized to fit the new text.
	 */
	public void setMessage(String text) {
		messageArea.setText(text);
		adjustPreferredSize();
	}

	public void addZenvotroDialogListener(ZenvotroDialogListener l) {
		listeners.addElement(l);
	}

	public void removeZenvotroDialogListener(ZenvotroDialogListener l) {
		listeners.removeElement(l);
	}

	/**
	 * Disposes the dialog rather than only hiding it, and sets no input value on the event, only
	 * the result code.
	 */
	private void fireDialogEvent() {
		dialog.dispose();

		ZenvotroDialogEvent event = new ZenvotroDialogEvent(this, result);

		for (int i = 0; i < listeners.size(); i++) {
			ZenvotroDialogListener l = (ZenvotroDialogListener) listeners.elementAt(i);
			l.dialogActionPerformed(event);
		}
	}

	/**
	 * Builds the buttons for optionType. Yes, No, Cancel and OK report codes 0, 1, 2 and 3. YES_NO
	 * gives Yes and No, YES_NO_CANCEL adds Cancel, and OK_CANCEL gives OK and Cancel.
	 */
	private void addButtons(JPanel parentPanel) {
		parentPanel.setLayout(new FlowLayout());
		switch (optionType) {
			case YES_NO_OPTION: 
				yesButton = new JButton("Yes");
				yesButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						result = YES_OPTION;
						fireDialogEvent();
					}
				});
				noButton = new JButton("No");
				noButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						result = NO_OPTION;
						fireDialogEvent();
					}
				});
				parentPanel.add(yesButton);
				parentPanel.add(noButton);
				break;
			case YES_NO_CANCEL_OPTION:
				yesButton = new JButton("Yes");
				yesButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						result = YES_OPTION;
						fireDialogEvent();
					}
				});
				noButton = new JButton("No");
				noButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						result = NO_OPTION;
						fireDialogEvent();
					}
				});
				cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						result = CANCEL_OPTION;
						fireDialogEvent();
					}
				});
				parentPanel.add(yesButton);
				parentPanel.add(noButton);
				parentPanel.add(cancelButton);
				break;
			case OK_CANCEL_OPTION:
				okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						result = OK_OPTION;
						fireDialogEvent();
					}
				});
				cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						result = CANCEL_OPTION;
						fireDialogEvent();
					}
				});
				parentPanel.add(okButton);
				parentPanel.add(cancelButton);
				break;
			// Reached for DEFAULT_OPTION and any unrecognised option type. It shows OK alone.
			default: 
				okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						result = OK_OPTION;
						fireDialogEvent();
					}
				});
				parentPanel.add(okButton);
				break;
		}
	}

}
