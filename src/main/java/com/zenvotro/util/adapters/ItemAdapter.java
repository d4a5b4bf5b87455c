package com.zenvotro.util.adapters;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Defines an ItemListener with empty functions.  Users can simply extend this
 * class and override the desired functions instead of implementing empty
 * functions defined by the interface
 */
public abstract class ItemAdapter implements ItemListener {
  /** 
   * Callback for events
   */
  public void itemStateChanged(ItemEvent event) {};
}
