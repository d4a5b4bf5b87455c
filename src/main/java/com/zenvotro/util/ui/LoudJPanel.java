package com.zenvotro.util.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 *  A subclass of JPanel whose processEvent method passes each event on to
 *  every enclosing NosyParentContainer.  Events it receives from children
 *  through childEvent are processed as its own.
 */
 
public class LoudJPanel extends JPanel implements NosyParentContainer {

    /**
     * The masks are enabled so events reach processEvent even when no listener is registered.
     */
    public LoudJPanel() {

        super();
        enableEvents (AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.CONTAINER_EVENT_MASK |
            AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK |
            AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK |
            AWTEvent.WINDOW_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK |
            AWTEvent.ADJUSTMENT_EVENT_MASK);
    } 

    public void childEvent (AWTEvent ae) {
        // Calls super.processEvent rather than processEvent, so events from children do not start
        // another walk up the parents.
        super.processEvent (ae);
    }

    // common method to pass to NosyParentContainer
    public void processEvent(AWTEvent ae) {
        super.processEvent (ae);
        Component currentChild = this;
        Component at = currentChild.getParent();
        while (at != null) {
            // The event object is changed in place, so the caller sees the translated point
            // afterwards.
            if (ae instanceof MouseEvent) {
                ((MouseEvent)ae).translatePoint (currentChild.getLocation().x, currentChild.getLocation().y );
            }
            if (at instanceof NosyParentContainer) {
                ( (NosyParentContainer) at).childEvent (ae);
            }

            currentChild = at;
            at = currentChild.getParent();
        }
    }

}
