/*
 * Shows a MyDialog for a component by walking up its containers to the enclosing Frame. It returns
 * the dialog's result, or -1 with an error message when no Frame is found.
 */
package com.zenvotro.util.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

public class DialogPane { 

  /**
   * Returns null when the chain ends without a Frame, including when parent is null.
   */
  private static Frame findFrame( Container parent ) {
    Container p = parent;
    while ( !( p instanceof Frame ) && ( p != null ) )
      p = p.getParent();
    return((Frame)p);
  }  
  
  public static int showConfirmDialog(Container parent,Component message ) {
    Frame pFrame = findFrame(parent);
    if ( pFrame == null ) {
      System.err.println("Error: No parent frame found to display confirm dialog.");
      return( -1 );
    }
    MyDialog dialog = new MyDialog( pFrame, message ) ;
    dialog.setLocationRelativeTo( pFrame ) ;
    dialog.setVisible( true ) ;
    return( dialog.getResultVal() ) ;
  }
}
