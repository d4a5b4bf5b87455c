/*
 * A modal dialog that places a caller's component above Okay and Cancel buttons and records how it
 * was dismissed. Either button stores OK_OPTION or CANCEL_OPTION in resultVal and hides the
 * dialog, which ends a blocking setVisible(true) call so the caller can then read getResultVal.
 * Closing the window counts as cancel. The dialog's size follows its preferred size and is
 * refitted whenever the inner component is resized.
 */
package com.zenvotro.util.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

class MyDialog extends JDialog implements ActionListener, WindowListener {
    /**
     * Starts as cancel, so a dialog hidden by any other means reports cancel.
     */
    private int resultVal = JOptionPane.CANCEL_OPTION;

    public MyDialog (Frame frame, Component inside) {
        super (frame, true);
        JButton okay;
        JButton cancel;

        getContentPane().setLayout (new GridBagLayout());

        // The inner component spans both columns of row 0 and takes all extra space, while the two
        // buttons share row 1.
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets (2, 2, 2, 2);
        c.gridx = 0;
        c.gridy = 0;
        c.gridheight = 1;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        getContentPane().add (inside, c);

        okay = new JButton ("Okay");
        c = new GridBagConstraints();
        c.insets = new Insets (2, 2, 2, 2);
        c.gridx = 0;
        c.gridy = 1;
        c.gridheight = 1;
        c.gridwidth = 1;
        // Okay hugs the east edge of column 0 and Cancel hugs the west edge of column 1, so with
        // equal weights the pair meets in the middle.
        c.anchor = GridBagConstraints.EAST;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1.0;
        c.weighty = 1.0;
        getContentPane().add (okay, c);

        cancel = new JButton ("Cancel");
        c = new GridBagConstraints();
        c.insets = new Insets (2, 2, 2, 2);
        c.gridx = 1;
        c.gridy = 1;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1.0;
        c.weighty = 1.0;
        getContentPane().add (cancel, c);

        inside.addComponentListener (new ComponentAdapter() {
            public void componentResized (ComponentEvent ce) {
                fitSize();
                validate();
            }
        });

        okay.setActionCommand ("okay");
        okay.addActionListener (this);
        cancel.setActionCommand ("cancel");
        cancel.addActionListener (this);
        addWindowListener (this);

        fitSize();
    }

    // size to the preferred size, kept between 200 and 400 in each direction
    private void fitSize() {
        // For example, a preferred size of 150 by 500 becomes 200 by 400.
        Dimension sz = getPreferredSize();
        if (sz.width < 200) {
            sz.width = 200;
        }
        if (sz.width > 400) {
            sz.width = 400;
        }
        if (sz.height < 200) {
            sz.height = 200;
        }
        if (sz.height > 400) {
            sz.height = 400;
        }
        setSize (sz);
    }

    public void windowDeactivated (WindowEvent e) {}

    public void windowDeiconified (WindowEvent e) {}

    public void windowIconified (WindowEvent e) {}

    public void windowOpened (WindowEvent e) {}

    public void windowActivated (WindowEvent e) {}

    public void windowClosing (WindowEvent e) {
        resultVal = JOptionPane.CANCEL_OPTION;
    }

    /**
     * Disposing the dialog fires this and resets the result, so read getResultVal before calling
     * dispose.
     */
    public void windowClosed (WindowEvent e) {
        resultVal = JOptionPane.CANCEL_OPTION;
    }

    public void actionPerformed (ActionEvent e) {
        // Any action command other than "okay" counts as cancel.
        if (e.getActionCommand().equals ("okay")) {
            resultVal = JOptionPane.OK_OPTION;
        }
        else {
            resultVal = JOptionPane.CANCEL_OPTION;
        }
        setVisible (false);
    }

    public int getResultVal () {
        return resultVal;
    }
}
