package com.zenvotro.util.ui.selector;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JLayeredPane;

/**
 * Base class for a <code>JLayeredPane</code> that a <code>SelectionManager</code>
 * can operate on.
 *
 */
 

public abstract class SelectionWorkSpace extends JLayeredPane {

  private ContainerListener workSpaceListener = null;

  /**
   * Adds the specified Container listener to receive Container events from this WorkSpace.
   * @param l the ContainerListener to subscribe.
   */
  protected void addWorkSpaceListener(SelectionWorkSpaceListener l) {
    // The multicaster chains listeners, so several can be registered and each receives every
    // event.
    workSpaceListener = AWTEventMulticaster.add(workSpaceListener, l);
  }

  /**
   * Removes the specified Container listener from this WorkSpace.
   * @param l the ContainerListener to unsubscribe.
   */
  protected void removeWorkSpaceListener(SelectionWorkSpaceListener l) {
    workSpaceListener = AWTEventMulticaster.remove(workSpaceListener, l);
  }

  /**
   * Fires a ContainerEvent(added) for the specified component.
   * @param c the component added
   */
  protected void fireComponentAdded(Component c) {
    // Null means no listener is registered, so no event object is built.
    if (workSpaceListener != null) {
      ContainerEvent event = new ContainerEvent(this, ContainerEvent.COMPONENT_ADDED, c);
      workSpaceListener.componentAdded(event);
    }
  }

  /**
   * Fires a ContainerEvent(removed) for the specified component.
   * @param c the component removed
   */
  protected void fireComponentRemoved(Component c) {
    if (workSpaceListener != null) {
      ContainerEvent event = new ContainerEvent(this, ContainerEvent.COMPONENT_REMOVED, c);
      workSpaceListener.componentRemoved(event);
    }
  }
}
