package com.zenvotro.util.adapters;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Defines an ListSelectionListener with empty functions.  Users can simply extend this
 * class and override the desired functions instead of implementing empty
 * functions defined by the interface
 */
public abstract class ListSelectionAdapter implements ListSelectionListener {
  /**
   * Callback on selection changes
   */
  public void valueChanged(ListSelectionEvent e) {}
}
