package com.zenvotro.util.adapters;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Defines an PropertyChangeListener with empty functions.  Users can simply extend this
 * class and override the desired functions instead of implementing empty
 * functions defined by the interface
 */
public abstract class PropertyChangeAdapter implements PropertyChangeListener {
  /** 
   * Callback for notification of property changes
   */
  public void propertyChange(PropertyChangeEvent e) {};
}
