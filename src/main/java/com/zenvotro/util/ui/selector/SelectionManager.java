package com.zenvotro.util.ui.selector;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * <code>SelectionManager</code> provides a common selection manager.
 * Users must provide a class implementing a SelectionWorkSpace for the manager to
 * operate on.  Once a workspace is set, and the manager is enabled (default) mouse 
 * clicks on the workspace will be interpreted as selection inputs.
 *
 */
 

public class SelectionManager implements MouseListener, ComponentListener {
	
	/**
	 * One above the drag layer, so selection overlays paint over everything else in the pane; the
	 * mouse trap goes just below them.
	 */
	private final int overlayLayer=JLayeredPane.DRAG_LAYER.intValue()+1;
	
	protected JComponent mouseTrapLayer = new JPanel();
	
	private Hashtable overlayBoundsMap;
	private Hashtable overlays;
	private SelectionOverlayFactory overlayFactory;
	private GUISelectionModel selectionModel;
	private SelectionWorkSpace workSpace;
	private Vector listeners=new Vector();
	private SelectionWorkSpaceListener workSpaceListener;
	
	boolean currentlyEnabled=false;
	
	long pressedTime;
	Point pressedPoint;
	
	public SelectionManager() {
		overlays=new Hashtable(10);
		overlayBoundsMap=new Hashtable(10);
		selectionModel=new DefaultSelectionModel();
		overlayFactory = new DefaultOverlayFactory();
		mouseTrapLayer.setOpaque(false);
	}
	
	public void setWorkSpace(SelectionWorkSpace p) {
		clearSelection();
		if(p!=null) {
			// An earlier workspace gives up the mouse trap and its listener, so the new one gets both.
			if(workSpace!=null) {
				setEnabled(false);
				workSpace.removeWorkSpaceListener(workSpaceListener);
			}
			mouseTrapLayer.setSize(p.getSize());
			workSpace=p;
			workSpaceListener=new EditorComponentListener(this);
			workSpace.addWorkSpaceListener(workSpaceListener);	
			setEnabled(true);
		}
	}
	
	public void setEnabled(boolean y) {
		if(currentlyEnabled==y) return;
		if(y) { // Enable Selection
			// setEnabled needs a workspace; before setWorkSpace has been given one, enabling fails
			// with a NullPointerException.
			workSpace.add(mouseTrapLayer,0);
			workSpace.setLayer(mouseTrapLayer,overlayLayer-1);
			mouseTrapLayer.setSize(workSpace.getSize());
			mouseTrapLayer.addMouseListener(this);
		} else {
			workSpace.remove(mouseTrapLayer);
			mouseTrapLayer.removeMouseListener(this);
		}
		currentlyEnabled=y;
	}
	
	public void clearSelection() {
		if(workSpace!=null) {
			selectionModel.clearSelection();
			Enumeration e=overlays.elements();
			while(e.hasMoreElements()) {
				SelectionOverlay p = (SelectionOverlay) e.nextElement();
				workSpace.remove(p);
				p.removeMouseListener(this);
				p.removeComponentListener(this);
			}
			overlays.clear();
			overlayBoundsMap.clear();
			workSpace.repaint();
		}
	}
	
	/**
	 * @return Returns the currentWorkSpace.
	 */
	public JLayeredPane getWorkSpace() {
		return workSpace;
	}
	
	/**
	 * @return Returns the GUISelectionModel
	 */
	public GUISelectionModel getSelectionModel() {
		return selectionModel;
	}

	
	public void setOverlayFactory(SelectionOverlayFactory q) {
		overlayFactory=q;
	}
	
	public void addSelectionManagerListener(SelectionManagerListener q) {
		listeners.addElement(q);
	
	}
	
	public void removeSelectionManagerListener(SelectionManagerListener q) {
		listeners.removeElement(q);
	}
	
	/**
	 * Every listener is always called; a single false from any of them makes the result false, and
	 * the others still run.
	 */
	protected boolean fireSelectionManagerEvent(int id,SelectableObject so, MouseEvent mouseEvent) {
		SelectionManagerListener q;
		Enumeration e=listeners.elements();
		boolean passOn=true;
		while(e.hasMoreElements()) {
			boolean b;
			q= (SelectionManagerListener) e.nextElement();
			switch(id) {
				case MouseEvent.MOUSE_CLICKED:
					b=q.mouseClicked(so,mouseEvent);
					break;
				case MouseEvent.MOUSE_PRESSED:
					b=q.mousePressed(so, mouseEvent);
					break;
				case MouseEvent.MOUSE_RELEASED:
					b=q.mouseReleased(so, mouseEvent);
					break;
				default:
					b=true;
			}
			if(b==false) {
				passOn=false;
			}
		}
		return passOn;
	}
	
	public Vector getSelectedObjects() {
		return selectionModel.getSelectedObjects();
	}
	
	protected SelectableObject getSelectableObjectAt(Point p) {
		// The transparent trap layer covers the whole pane, so it is taken out during the hit test
		// to find the component underneath, then put back on its layer.
		workSpace.remove(mouseTrapLayer);
		Component sc = workSpace.getComponentAt(p);
		workSpace.add(mouseTrapLayer);
		workSpace.setLayer(mouseTrapLayer,overlayLayer-1);
		if (sc==workSpace) {
			return null;
		}
		// Try and get the correspondent SelectableObject 
		if(sc instanceof SelectionOverlay) {
			// if it's an overlay, return it's parent object
			return ((SelectionOverlay) sc).getUnderlyingObject();
		} else if (sc==null) {
			// Nothing is there, deselect.
			return null;
		} else {
			// A bonafide Component has been pressed, find the SO in the model
			return selectionModel.getSelectableObject(sc);
		}
		
	}
		
	// MouseListener interface
	public void mousePressed(MouseEvent e) {

		SelectableObject o = null;
		if( e.getSource() instanceof SelectionOverlay ) {
			SelectionOverlay overlay = (SelectionOverlay) e.getSource();
			o=overlay.getUnderlyingObject();
			// Overlay events arrive in overlay coordinates; shifting by the overlay's location
			// gives workspace coordinates.
			e.translatePoint(overlay.getLocation().x,overlay.getLocation().y);
		} else {
			o=getSelectableObjectAt(e.getPoint());
		}
		fireSelectionManagerEvent(MouseEvent.MOUSE_PRESSED,o,e);
	}
	
	public void mouseReleased(MouseEvent e) {
		
		SelectableObject o=null;

		if( e.getSource() instanceof SelectionOverlay ) {
			SelectionOverlay overlay = (SelectionOverlay) e.getSource();
			o=overlay.getUnderlyingObject();
			e.translatePoint(overlay.getLocation().x,overlay.getLocation().y);
		} else {
			o= getSelectableObjectAt(e.getPoint());
		}
		fireSelectionManagerEvent(MouseEvent.MOUSE_RELEASED,o,e);
	}
	
	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
	
    public void mouseClicked(MouseEvent e) {
		SelectableObject p=null;
		// Only clicks are ignored while disabled; press and release still reach the listeners.
		if(!currentlyEnabled) return;
		// Event is from an overlay
		if( e.getSource() instanceof SelectionOverlay ) {
			SelectionOverlay overlay = (SelectionOverlay) e.getSource();
			p=overlay.getUnderlyingObject();
			// Convert the point to workspace coordinates
			e.translatePoint(overlay.getLocation().x,overlay.getLocation().y);
		// Event is from graphic area
		} else {
			p=getSelectableObjectAt(e.getPoint());
		}
		// Any listener returning false prevents the click from changing the selection.
		if(fireSelectionManagerEvent(MouseEvent.MOUSE_CLICKED,p,e)==false) return;
		// A click on empty space or an unknown component clears the whole selection.
		if(p==null) {
			clearSelection();
		} else {
			SelectionChange selection =selectionModel.selected(e.getModifiers(),p);
			if(selection!=null) {
				applySelectionChange(selection);
				// If things were deselected, need to clear area 
				if(selection.getDeselected().size()>0)
					workSpace.repaint();
			}
		}
	}	

	// ComponentListener interface
	public void componentMoved(ComponentEvent e) {
		componentResized(e);
	}
	/** Move and resize all other selected objects along with the overlay that changed */
	public void componentResized(ComponentEvent e) {
		// This listener is only expected on overlays; any other source fails the cast.
		SelectionOverlay overlay = (SelectionOverlay) e.getSource();
		// Null when the overlay was never recorded in applySelectionChange, which makes the delta
		// step below fail.
		Rectangle oldBounds = (Rectangle) overlayBoundsMap.get(overlay);
		Rectangle newBounds = overlay.getBounds();
		// Records the new bounds first so the next event measures its delta from here.
		overlayBoundsMap.put(overlay,overlay.getBounds());
		// figure out how far the object moved or resized
		int deltaX = newBounds.x - oldBounds.x;
		int deltaY = newBounds.y - oldBounds.y;
		int deltaW = newBounds.width - oldBounds.width;
		int deltaH = newBounds.height - oldBounds.height;
		
		Vector selected = selectionModel.getSelectedObjects();
		Enumeration e2=selected.elements();
		while(e2.hasMoreElements()) {
			SelectableObject p = (SelectableObject) e2.nextElement();
			// The overlay that changed is skipped; only the others follow it.
			if(p==overlay.getUnderlyingObject()) {
				continue;
			}
			SelectionOverlay o2 = (SelectionOverlay) overlays.get(p);
			SelectableObject u2 = o2.getUnderlyingObject();
			Rectangle uobs = u2.getBounds();
			uobs.x += deltaX;
			uobs.y += deltaY;
			uobs.width += deltaW;
			uobs.height += deltaH;
			u2.setBounds(uobs);
			o2.updateBounds();
			// Stores the resynced bounds so a later event from that overlay does not count this
			// move again.
			overlayBoundsMap.put(o2,o2.getBounds());
		}
	}
	public void componentHidden(ComponentEvent e) {}
	public void componentShown(ComponentEvent e) {}		

	/**
	 * Private methods
	 */
	
	private void applySelectionChange(SelectionChange c) {
		// For all elements selected...
		Enumeration e=c.getSelected().elements();
		while(e.hasMoreElements()) {
			SelectableObject so = (SelectableObject) e.nextElement();
			// Get the overlay for each element, or create one.
			SelectionOverlay overlay = (SelectionOverlay) overlays.get(so);
			if(overlay==null) {
				overlay=overlayFactory.createOverlay(so);
				overlays.put(so,overlay);
			} 
			// Add to workspace above the mouse trap layer
			workSpace.add(overlay);
			workSpace.setLayer(overlay,overlayLayer);
			overlay.updateBounds();
			// Keep a copy of the bounds for adjusting to component
			overlayBoundsMap.put(overlay,overlay.getBounds());
			overlay.addMouseListener(this);
			// Other selected objects follow this overlay when it is moved or resized
			overlay.addComponentListener(this);
			overlay.setVisible(true);
		} 
		e=c.getDeselected().elements();
		// remove all deselected overlays from the workspace
		while(e.hasMoreElements()) {
			SelectableObject so = (SelectableObject) e.nextElement();
			// Deselected overlays stay in the cache, so selecting the object again reuses them.
			SelectionOverlay s = (SelectionOverlay) overlays.get(so);
			workSpace.remove(s);
			s.removeMouseListener(this);
			s.removeComponentListener(this);
			overlayBoundsMap.remove(s);
		}
	}
	
	private void translateComponents(SelectableObject so, int x, int y) {
		Component[] c=so.getComponents();
		for(int i=0; i<c.length; i++) {
			Point p = c[i].getLocation();
			p.translate(x,y);
			c[i].setLocation(p);
		}
	}
	
	protected void finalize() throws Throwable {
		if(workSpace!=null) {
			setEnabled(false);
		}
	}
	
	private class EditorComponentListener implements SelectionWorkSpaceListener {
	
		private SelectionManager manager;
		
		private EditorComponentListener(SelectionManager p) {
			manager=p;		
		}
		
		public void componentAdded(ContainerEvent e) {
		}
		
		public void componentRemoved(ContainerEvent e) {
			// get the component that was removed
			Component child = e.getChild();
			// ALlow programmer to put other items in the pane
			if ((child instanceof SelectionOverlay) || (child == mouseTrapLayer)) {
				return;
			}
			child.removeMouseListener(manager);
			
			SelectableObject[] soList = selectionModel.componentRemoved(child);
			
			if (soList != null) {
				// If a SelectableObject was removed, dispose of the object's overlay.
				for (int i = 0; i < soList.length; ++i) {
					// Removed from the cache as well, since the object no longer exists in the
					// model.
					SelectionOverlay soverlay = (SelectionOverlay)manager.overlays.remove(soList[i]);
					if (soverlay != null) {
						manager.workSpace.remove(soverlay);
						soverlay.removeComponentListener(manager);
					}
				}

				workSpace.repaint();
			}
		}
	}
}
