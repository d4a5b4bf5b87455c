package com.zenvotro.util.adapters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Defines an ActionListener with empty functions.  Users can simply extend this
 * class and override the desired functions
 */
public abstract class ActionAdapter implements ActionListener {
  /** 
   * Callback for events
   */
  public void actionPerformed(ActionEvent event) {};
}
