/*
 * Swing panel that shows a level as a row or column of opaque labels, lighting a share of them in
 * proportion to a clamped value. The constructor stores settings and clamps the value, jbInit
 * builds and lays out the labels, and updateBars colours them. setValue and setNumBar call
 * updateBars again after their changes, so the display follows them.
 */
package com.zenvotro.util.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VolumeIndicator extends JPanel {

    private static final int DEFAULT_MAXIMUM = 15;
    private static final int DEFAULT_MINIMUM = 0;
    private static final int DEFAULT_NUM_BARS = 10;
    private static final int DEFAULT_VALUE = 10;
    private static final Color DEFAULT_EMPTY_COLOR = new Color(225, 225, 225);
    private static final int BAR_SIZE = 18;
    private static final int DEFAULT_GAP = 10;

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private int maximum;
    private int minimum;
    private int value;
    private int numBars;
    private Color emptyColor;
    private int orientation;
    /**
     * Colour change per lit bar, recomputed by jbInit from the bar count.
     */
    private int colorStep;

    /**
     * Index 0 is the bottom bar when vertical and the leftmost when horizontal, and it is lit
     * first.
     */
    JLabel[] bars;

    public int getMaximum() {
        return maximum;
    }

    /**
     * Neither the stored value nor the bars change here; the new bound takes effect at the next
     * setValue or setNumBar.
     */
    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {

        if (value > maximum)
            this.value = maximum;
        else if (value < minimum)
            this.value = minimum;
        else
            this.value = value;
        updateBars();
    }

    /**
     * The bars are built again for the new count and show the current value.
     */
    public void setNumBar(int numBars) {
        this.numBars = numBars;
        // The old labels are removed first so that the rebuilt array does not sit beside them in
        // the layout.
        removeAll();
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        updateBars();
        // The panel is laid out again because the set of children has changed.
        revalidate();
    }

    public void setEmptyColor(Color emptyColor) {
        // Lit bars are only repainted in this colour on the next updateBars or rebuild.
        this.emptyColor = emptyColor;
    }

    public void setBarPreferredSize(Dimension d) {

        for (int i = 0; i < numBars; i++) {
            bars[i].setPreferredSize(d);
        }
        repaint();
    }

    public VolumeIndicator() {
        this(VERTICAL, DEFAULT_EMPTY_COLOR, DEFAULT_NUM_BARS, DEFAULT_MAXIMUM,
                DEFAULT_MINIMUM, DEFAULT_VALUE);
    }

    /**
     * Creates a vertical indicator with the given number of bars.
     */
    public VolumeIndicator(int numBars) {
        this(VERTICAL, DEFAULT_EMPTY_COLOR, numBars, DEFAULT_MAXIMUM,
             DEFAULT_MINIMUM, DEFAULT_VALUE);
    }

    public VolumeIndicator(int orientation, Color emptyColor, int numBars,
                           int maximum, int minimum, int value) {

        this.orientation = orientation;
        this.emptyColor = emptyColor;
        this.numBars = numBars;

        this.maximum = maximum;
        this.minimum = minimum;

        // Clamped against the passed range, and shown once the bars are built.
        if (value > this.maximum)
            this.value = this.maximum;
        else if (value < this.minimum)
            this.value = this.minimum;
        else
            this.value = value;

        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        updateBars();
    }

    void jbInit() throws Exception {

        setLayout(new GridBagLayout());

        // Rounds 255 divided by the bar count; with 10 bars, 25.5 rounds to 26.
        colorStep = (int) Math.round(255d / (double) numBars);

        bars = new JLabel[numBars];
        for (int i = 0; i < numBars; i++) {
            bars[i] = new JLabel();
            bars[i].setOpaque(true);
            bars[i].setBackground(emptyColor);
            bars[i].setBorder(BorderFactory.createEtchedBorder());
        }

        for (int i = 0; i < numBars; i++) {
            // A vertical indicator uses the reversed row numBars - i - 1, so bar 0 lands in the
            // bottom row.
            if (orientation == VERTICAL)
                addComponent(this, bars[i], 0, numBars - i - 1, 1, 1, 1, BAR_SIZE, 1, 1, 1, 1, 1, 1);
            else
                addComponent(this, bars[i], i, 0, 1, 1, 1, BAR_SIZE, 1, 1, 1, 1, 1, 1);
        }
        setBarPreferredSize(new Dimension(BAR_SIZE, BAR_SIZE));
    }

    private void addComponent(Container c, Component comp,
                              int gridx, int gridy, int gridwidth,
                              int gridheight, int fill, int anchor,
                              double weightx, double weighty,
                              int top, int left, int bottom, int right) {

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        gbc.fill = fill;
        gbc.anchor = anchor;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        // Insets are set only when some margin is positive; here each bar gets 1 on every side.
        if (top + bottom + left + right > 0)
            gbc.insets = new Insets(top, left, bottom, right);
        ( (GridBagLayout) c.getLayout()).setConstraints(comp, gbc);
        c.add(comp);
    }

    private void updateBars() {
        // Scales the value's place in the range to a bar count: the default value 10 in 0..15 with
        // 10 bars gives 6.67, which rounds to 7 lit bars.
        int lit = (int) Math.round( (double) (value - minimum) / (double) (maximum - minimum) *
                                   numBars);
        // Caps the count so that the loops below stay inside the array.
        if (lit > numBars)
            lit = numBars;

        // lit bars shade from green to red
        for (int i = 0; i < lit; i++) {
            // Bar i gets red i * colorStep and green 255 minus that; with 10 bars, bar 9 is (234,
            // 21, 0).
            bars[i].setBackground(new Color(i * colorStep, 255 - i * colorStep,
                                            0));
        }
        for (int i = lit; i < numBars; i++) {
            bars[i].setBackground(emptyColor);
        }
    }
}
