/*
 * Builds a centred white dialog showing a logo, a wait message and a row of eight bulb icons, then
 * animates the bulbs with a Swing timer. Each 200 ms tick reaches actionPerformed, which queues an
 * Update on the event thread. Update moves the single lit bulb one place along the row and wraps
 * at the end. The shared m_currentStatus index records which bulb is lit, and dispose stops the
 * timer so no further updates are queued.
 */
package com.zenvotro.util.ui;

import com.zenvotro.util.io.StreamUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class LoadingDialog extends ZenvotroJDialog implements ActionListener {
    ImageIcon icon = null;
    ImageIcon blueIcon = null;
    ImageIcon blueOnIcon = null;
    String message = "Please wait while the application is loading...";

    JLabel messageLabel = new JLabel(message);

    JPanel messagePanel = new JPanel();
    JPanel bulbPanel = new JPanel();

    protected int m_currentStatus = 0;

    static int NUM_BULBS = 8;
    JLabel bulb[] = new JLabel[NUM_BULBS];
    Timer timer;

    public LoadingDialog () {
        // If reading an image throws IOException, the trace is printed and that icon and any
        // loaded after it stay null, so the labels are built without images.
        try {
            icon = new ImageIcon (StreamUtil.inputStreamToBytes (getClass()
                    .getResourceAsStream ("logoBlue.gif")));
            blueIcon = new ImageIcon (StreamUtil.inputStreamToBytes (getClass()
                    .getResourceAsStream ("blue.gif")));

            blueOnIcon = new ImageIcon (StreamUtil.inputStreamToBytes (getClass()
                    .getResourceAsStream ("blueOn.gif")));

        }
        catch (IOException ex) {
            ex.printStackTrace();
        }

        getContentPane().setBackground (Color.white);
        messagePanel.setBackground (Color.white);
        bulbPanel.setBackground (Color.white);
        getContentPane().setLayout (new VerticalFlowLayout(1));
        getContentPane().add (new JLabel (icon));
        messagePanel.add (messageLabel);
        for (int i = 0; i < NUM_BULBS; ++i) {
            bulb[i] = new JLabel (blueIcon);
            bulbPanel.add (bulb[i]);
        }
        getContentPane().add (messagePanel);

        getContentPane().add (bulbPanel);
        setSize (400, 250);
        Dimension scrnDim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension sz = getSize();
        // The 400 by 250 size is clamped to the screen before centring; on a 1920 by 1080 screen
        // the dialog lands at (760, 415).
        if (sz.height > scrnDim.height) {
            sz.height = scrnDim.height;
        }
        if (sz.width > scrnDim.width) {
            sz.width = scrnDim.width;
        }
        setLocation ( (scrnDim.width - sz.width) / 2,
                      (scrnDim.height - sz.height) / 2); // center dialog
        // advance the bulb animation every 200 ms
        timer = new Timer (200, this);
        // The timer runs until the dialog is disposed.
        timer.start();

    }

    public void dispose() {
        timer.stop();
        super.dispose();
    }

    public void actionPerformed (ActionEvent ae) {
        SwingUtilities.invokeLater (new Update());
    }

    class Update implements Runnable {
        public void run() {
            // The index runs 0 to 7. From 7 it wraps to 0, which lights bulb 0 and darkens bulb 7.
            // The first tick lights bulb 1, since the index starts at 0.
            m_currentStatus++;
            m_currentStatus = m_currentStatus % NUM_BULBS;
            if (m_currentStatus == 0) {
                bulb[0].setIcon (blueOnIcon);
                bulb[NUM_BULBS - 1].setIcon (blueIcon);
            }
            else {
                bulb[m_currentStatus].setIcon (blueOnIcon);
                bulb[m_currentStatus - 1].setIcon (blueIcon);
            }
        }
    }
}
