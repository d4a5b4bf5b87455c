package com.zenvotro.util.ui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/** Utility Class that sets up a JScrollPane with rulers in the border
 *  areas using RulerPanes.  The rulers have labels every 50 pixels and
 *  minor ticks every 10 pixels, and a height/width of 20 on the horizontal
 *  and 25 on the vertical. 
 *
 *  To use properly, add the components as usual directly onto the RulerScrollPane,
 *  and setup the range to display using setDimensions(int, int). 
 */
public class RulerScrollPane extends JScrollPane {
    
    JScrollBar hbar;
    JScrollBar vbar;
    
    RulerPane hruler;
    RulerPane vruler;
    
    public RulerScrollPane() {
        // Both scrollbars always show, so the header sizes and the adjustment sources always
        // exist.
        super(VERTICAL_SCROLLBAR_ALWAYS, HORIZONTAL_SCROLLBAR_ALWAYS);
        initScrollBars();
    }

    /** sets up the rulers for the given width and height
     */
    public RulerScrollPane(int high_width, int high_height) {
        super(VERTICAL_SCROLLBAR_ALWAYS, HORIZONTAL_SCROLLBAR_ALWAYS);
        initScrollBars();
        setDimensions(high_width, high_height);
    }
    

    // reenabling any mouse motion events
    public void processMouseMotionEvent(MouseEvent e) {
        super.processMouseMotionEvent(e);
    }    

    // pull out the scrollbars, might be useful later. 
    private void initScrollBars() {
        hbar = this.getHorizontalScrollBar();
        vbar = this.getVerticalScrollBar();
        // Mouse and motion events are enabled even when no listener is registered.
        enableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.CONTAINER_EVENT_MASK |
            AWTEvent.FOCUS_EVENT_MASK |
            AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK |
            AWTEvent.WINDOW_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK |
            AWTEvent.ADJUSTMENT_EVENT_MASK);
    }
    
    /**
     * Sets the range the rulers show. Their pointers follow the mouse over the viewport, so a view
     * may be set before or after this call.
     */
    public void setDimensions(int high_width, int high_height) {
        
        int hHeight = 20;
        int vWidth = 25;
        
        // Listeners are detached from the old rulers, so a repeat call does not leave stale rulers
        // getting events.
        if (hruler != null) {
            this.getViewport().removeMouseMotionListener(hruler);
            this.getViewport().removeMouseMotionListener(vruler);
            hbar.removeAdjustmentListener(hruler);
            vbar.removeAdjustmentListener(vruler);
        }

        hruler = new RulerPane(0, high_width, RulerPane.HORIZONTAL_RULE);
        vruler = new RulerPane(0, high_height, RulerPane.VERTICAL_RULE);
    
        hruler.setRulerHeight(hHeight);
        vruler.setRulerHeight(vWidth);
    
        setColumnHeaderView(hruler);
        setRowHeaderView(vruler);
        
            // hook motionListener onto ViewPort, not ScrollPane itself. 
        this.getViewport().addMouseMotionListener(hruler);
        this.getViewport().addMouseMotionListener(vruler);
        hbar.addAdjustmentListener(hruler);
        vbar.addAdjustmentListener(vruler);
    
        // The preferred size is the content plus the ruler thickness on each axis. Example:
        // 400x300 gives 425x320.
        this.setPreferredSize(new Dimension(high_width + vWidth, high_height + hHeight));
        }
    
    public void setRulerColor(Color c) {
        // Before setDimensions the rulers are null, so calling this earlier has no effect.
        if (hruler != null) {
            hruler.setBackground(c);
        }
        if (vruler != null) {
            vruler.setBackground(c);
        }
    }
}
