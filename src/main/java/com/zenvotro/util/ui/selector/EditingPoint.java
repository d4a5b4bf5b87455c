/*
 * Provides one square resize handle of an overlay. The overlay's type constant fixes both its
 * cursor and its position. updateBounds places it from the overlay's current size, so the overlay
 * must be resized before its handles are updated. It paints as a solid black square.
 */
package com.zenvotro.util.ui.selector;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

class EditingPoint extends JComponent {
    
    int myType;
    DefaultOverlay myOverlay;
    int mySize;
    /**
     * Indexed by the DefaultOverlay type constants.
     */
    private static Cursor[] cursors ={Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR),
    Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR),
    Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR),
    Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR),
    Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR),
    Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR),
    Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR),
    Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR),
    Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR),
    Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR)
    };
    
    
    public EditingPoint(DefaultOverlay over, int type, int size) {
        super();
        myOverlay = over;
        myType = type;
        setCursor(cursors[type]);
        setOpaque(true);
        setBackground(Color.white);
        mySize = size;
        setSize(mySize,mySize);
        enableEvents(AWTEvent.COMPONENT_EVENT_MASK |
        AWTEvent.KEY_EVENT_MASK |
        AWTEvent.MOUSE_EVENT_MASK |
        AWTEvent.MOUSE_MOTION_EVENT_MASK |
        AWTEvent.WINDOW_EVENT_MASK |
        AWTEvent.ACTION_EVENT_MASK |
        AWTEvent.ADJUSTMENT_EVENT_MASK);
    }
    
    public void updateBounds() {
        
        int x=0,y=0;
        Dimension d=myOverlay.getSize();
        // Starts from a centred position, which side handles keep on their free axis. With an
        // overlay of 50x30 and a size of 5, the centre is (23,13), so NORTH goes to (23,0) and
        // EAST goes to (45,13).
        y=(d.height/2)-(mySize/2);
        x=(d.width/2)-(mySize/2);
        switch (myType) {
            case DefaultOverlay.NORTH : {
                x=x;
                y=0;
                break;
            }
            case DefaultOverlay.EAST : {
                x=d.width-mySize;
                y=y;
                break ;
            }
            case DefaultOverlay.WEST : {
                
                x=0;
                y= y;
                break;
            }
            case DefaultOverlay.SOUTH : {
                
                x=x;
                y= d.height-mySize;
                break ;
            }
            case DefaultOverlay.NORTH_WEST : {
                
                x=0;
                y= 0;
                break;
            }
            case DefaultOverlay.NORTH_EAST : {
                
                x= d.width-mySize;
                y=0 ;
                break ;
            }
            case DefaultOverlay.SOUTH_WEST : {
                
                x=0;
                y= d.height - mySize;
                break ;
            }
            case DefaultOverlay.SOUTH_EAST : {
                
                x= d.width-mySize;
                y=d.height-mySize;
                break ;
            }
            
        }
        setLocation(x,y);
    }
    public int getType() {
        return myType;
    }
    /**
     * Fills the whole handle in black, which covers the white background set in the constructor.
     */
    public void paintComponent(Graphics g) {
        g.setColor(Color.black);
        g.fillRect(0,0,this.getSize().width,this.getSize().height);
    }
    
    
}
