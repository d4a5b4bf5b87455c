/*
 * A layered pane that forwards its own events to every enclosing NosyParentContainer and also
 * accepts events forwarded from descendants, handling them as its own.
 */
package com.zenvotro.util.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLayeredPane;

public class LoudJLayeredPane extends JLayeredPane implements NosyParentContainer {

    public LoudJLayeredPane() {

        super();
        enableEvents (AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.CONTAINER_EVENT_MASK |
            AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK |
            AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK |
            AWTEvent.WINDOW_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK |
            AWTEvent.ADJUSTMENT_EVENT_MASK);
    } 

    public void childEvent (AWTEvent ae) {
        // This uses the inherited handling rather than this.processEvent, so a forwarded event is
        // not sent upward again; the child's own loop already reaches every ancestor.
        super.processEvent (ae);
    }

    // common method to pass to NosyParentContainer
    public void processEvent(AWTEvent ae) {
        super.processEvent (ae);
        Component currentChild = this;
        Component at = currentChild.getParent();
        while (at != null) {
            // The same event object is shifted at each level, so a point (3,4) in a child at
            // (10,5) reaches the parent as (13,9).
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
