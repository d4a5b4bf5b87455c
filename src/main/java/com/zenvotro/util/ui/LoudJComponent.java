package com.zenvotro.util.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 *  A subclass of JComponent that processes its events and then passes each
 *  of them on to every enclosing NosyParentContainer through its
 *  childEvent method.  Mouse events are translated into the coordinates of
 *  each parent on the way up.
 */

public class LoudJComponent extends JComponent {

    public LoudJComponent() {
        super();
        // Event types must be enabled so processEvent runs even when no listener is registered.
        enableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.CONTAINER_EVENT_MASK |
            AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK |
            AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK |
            AWTEvent.WINDOW_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK |
            AWTEvent.ADJUSTMENT_EVENT_MASK);
    } 

    // common method to pass to NosyParentContainer
    public void processEvent(AWTEvent ae) {
        // Handles the event locally first, then passes it up the chain.
        super.processEvent (ae);
        Component currentChild = this;
        Component at = currentChild.getParent();
        while (at != null) {
            // The same MouseEvent is shifted by each child's location in turn, so every parent
            // sees it in its own coordinates. Afterwards the event keeps the coordinates of the
            // outermost container.
            if (ae instanceof MouseEvent) {
                ((MouseEvent)ae).translatePoint (currentChild.getLocation().x, currentChild.getLocation().y);
            }
            // Every NosyParentContainer ancestor is notified, not only the nearest one.
            if (at instanceof NosyParentContainer) {
                ((NosyParentContainer)at).childEvent (ae);
            }

            currentChild = at;
            at = currentChild.getParent();
        }
    }

}
