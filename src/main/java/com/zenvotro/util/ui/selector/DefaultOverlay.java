/*
 * Draws a selection frame around a SelectableObject and lets the user move or resize it with the
 * left mouse button. The overlay's bounds are the object's bounds grown by handleSize on each
 * side, and it holds eight EditingPoint handles on its edges and corners. Dragging the overlay
 * body moves the object. Dragging a handle changes the object's bounds through a ResizeListener.
 * After each change, updateBounds re-fits the overlay and then repositions the handles, so the
 * overlay follows the object. The object's resize events also trigger updateBounds.
 */
package com.zenvotro.util.ui.selector;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class DefaultOverlay extends SelectionOverlay implements MouseMotionListener,MouseListener,ComponentListener {
 /**
  * These are handle types. The values 0 to 7 index both editingPoints and the EditingPoint cursor
  * table, so they must stay contiguous and in this order.
  */
 protected static final int NORTH =0;
 protected static final int EAST = 1;
 protected static final int WEST = 2;
 protected static final int SOUTH = 3;
 protected static final int NORTH_WEST = 4;
 protected static final int NORTH_EAST = 5;
 protected static final int SOUTH_WEST = 6;
 protected static final int SOUTH_EAST = 7;
 protected static final int BORDER = 8;
 protected static final int MIDDLE = 9;
    
 private EditingPoint[] editingPoints;
 private SelectableObject underlyingObject;
 private int lineWidth=2;
 private int handleSize=5;
 private Point dragStart;
  
  /**
   * There is one listener per handle. It attaches itself as a motion listener only while the left
   * button is held, so plain mouse movement over a handle does nothing.
   */
  private class ResizeListener implements MouseMotionListener, MouseListener {
   DefaultOverlay parentOverlay;
   EditingPoint myEditingPoint;
   private Point dragStart;
   
  private ResizeListener(DefaultOverlay parent,EditingPoint myPoint) {
       parentOverlay=parent;
       myEditingPoint=myPoint;
      }

  public void mousePressed(MouseEvent me) {
   if ((me.getModifiers() & MouseEvent.BUTTON1_MASK) ==0) return;
   dragStart=me.getPoint();
   myEditingPoint.addMouseMotionListener(this);
   }

  public void mouseReleased(MouseEvent me) {
     myEditingPoint.removeMouseMotionListener(this);      
   }

  public void mouseMoved(MouseEvent me) {}
        
  /**
   * Adds the drag offset from the press point to the edges named by the handle type, and keeps the
   * opposite edges fixed. For example, NORTH with j = -3 gives y - 3 and height + 3, so the bottom
   * edge stays put.
   */
  public void mouseDragged(MouseEvent me) {
         Point e;
         int newType;
         int i,j;
         EditingPoint myEditingPoint=(EditingPoint)me.getSource();
         newType =myEditingPoint.getType();
         i=0;j=0;
         e=me.getPoint();
         i=e.x-dragStart.x;
         j=e.y-dragStart.y;
         SelectableObject c=parentOverlay.getUnderlyingObject();  
         
         Rectangle cb= new Rectangle(c.getBounds());
     switch (newType) {
         case NORTH : {
              cb.y+=j;
              cb.height-=j;
              break;}
         case EAST : {
         cb.width+=i;
           break ;}
         case WEST : {
          cb.x+=i;
          cb.width-=i; 
           break ;}
         case SOUTH : {
          cb.height+=j;
           break ;
           }
         case NORTH_WEST : {
          cb.x+=i;
          cb.y+=j;
          cb.width-=i;
          cb.height-=j;
          break;
           }
          case NORTH_EAST : {
              cb.y+=j;
              cb.height-=j;
              cb.width+=i;
           break ;}
          case SOUTH_WEST : {
              cb.x+=i;
              cb.height+=j;
              cb.width-=i;
           break ;}
          case SOUTH_EAST : {
          cb.width+=i;
          cb.height+=j;
           break ;
            }
       
     
     }
          
                 // Moves or resizes the object first. updateBounds then re-fits the overlay and
                 // its handles to the new bounds.
                 parentOverlay.getUnderlyingObject().setBounds(cb);
                 parentOverlay.updateBounds();
     }

  public void mouseClicked(MouseEvent me) {
      System.out.println("Mouse Clicked: "+me);
     }
  public void mouseEntered(MouseEvent me) {}
  public void mouseExited(MouseEvent me) {}
  }
 
 public DefaultOverlay(SelectableObject f) {
        super();
         underlyingObject=f;
         setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
         int type=0;
         editingPoints = new EditingPoint[8];
         
         // Creates handles for types 0 through SOUTH_EAST only. BORDER and MIDDLE are not handles,
         // and the overlay body handles moving.
         for (type=0;type<=SOUTH_EAST;type++) {
              editingPoints[type] = new EditingPoint(this,type,handleSize);
                  
              add(editingPoints[type]);
              editingPoints[type].addMouseListener(new ResizeListener(this,editingPoints[type]));

         } //end "for" loop
    
         // Must run after all eight handles exist, because updateBounds repositions each of them.
         updateBounds();
         underlyingObject.addComponentListener(this);
         addMouseListener(this);
     }
 
   public SelectableObject getUnderlyingObject() {
      return underlyingObject;
 }
 
    /**
     * Draws four gray bars of lineWidth thickness inside the handle margin. With handleSize 5 and
     * lineWidth 2, the top bar starts at (3,3), and both the top and bottom bars span width - 6.
     * The handles are then painted by translating the graphics context to each handle's location
     * and back again.
     */
    public void paintComponent(Graphics g) {
        int i,j;
        Dimension s = this.getSize();
        i=handleSize-lineWidth;
        j=handleSize-lineWidth;
        int n=s.width-2*i;
        int m=s.height-2*handleSize;
        
        g.setColor(Color.gray);
        
        g.fillRect(i,j,n,lineWidth);
        g.fillRect(i,handleSize,lineWidth,m);
        g.fillRect(i,s.height-handleSize,n,lineWidth);
        g.fillRect(s.width-handleSize,handleSize,lineWidth,m);   
         
        
        for (int type=0;type<=SOUTH_EAST;type++) {
            g.translate(editingPoints[type].getLocation().x,editingPoints[type].getLocation().y);
            editingPoints[type].paintComponent(g);
            g.translate(-editingPoints[type].getLocation().x,-editingPoints[type].getLocation().y);}
       
    }
    
    
    /**
     * With handleSize 5, an object at (100,50) with size 40x20 gives an overlay at (95,45) with
     * size 50x30. setBounds has to come before the handle updates, because each handle places
     * itself from the overlay's size.
     */
    public void updateBounds() {
        Rectangle r2=underlyingObject.getBounds();
        Rectangle r1=new Rectangle();
        r1.x=r2.x-handleSize;
        r1.y=r2.y-handleSize;
        r1.width=r2.width+(handleSize*2);
        r1.height=r2.height+(handleSize*2);
        setBounds(r1);
        for (int type=0; type<=SOUTH_EAST; type++)
        {
        editingPoints[type].updateBounds();
        } } public void mousePressed(MouseEvent e) {
            // Starts listening for motion only on a left-button press, and mouseReleased detaches
            // the listener again.
            if ((e.getModifiers() & MouseEvent.BUTTON1_MASK )==0) return; //ignore all but the left mouse btn.
            dragStart=e.getPoint();
            addMouseMotionListener(this);
    }

    public void mouseReleased(MouseEvent e) {
        removeMouseMotionListener(this);
    }

    public void mouseClicked(MouseEvent e) {}

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public void mouseDragged(MouseEvent e) {
       Point draggedPoint=e.getPoint(); 
       int i,j;
            int i2,j2;
            i=0;j=0;
            i2=0;j2=0;
            draggedPoint=e.getPoint();
            // The overlay moves with the object, so the press point stays in the same place
            // relative to the overlay. A press at (10,10) followed by a drag event at (14,7) moves
            // the object by (4,-3).
            i2=draggedPoint.x-dragStart.x;
            j2=draggedPoint.y-dragStart.y;
    
            SelectableObject c=getUnderlyingObject();   
            i=c.getBounds().x+i2;
            j=c.getBounds().y+j2;
            
            c.setLocation(i,j);
        
       updateBounds();
       
    }

    public void mouseMoved(MouseEvent e) {}

   
    /**
     * A resize of the object from elsewhere re-fits the overlay. The object's own moves are not
     * tracked here.
     */
    public void componentResized(ComponentEvent e) {
        updateBounds();
    }

    public void componentMoved(ComponentEvent e) {}

    public void componentShown(ComponentEvent e) {}

    public void componentHidden(ComponentEvent e) {}}
