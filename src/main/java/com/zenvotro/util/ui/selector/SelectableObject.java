package com.zenvotro.util.ui.selector;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>SelectableObject</code> represents an Object that can be selected, and consists
 * of a set of components. It also notifies any ComponentListeners that it can contain
 * when its bounds change.
 * <p>
 * SelectableObjects that contain more than one Component should override the
 * isGroup() method to return true by convention.
 *
 */
public class SelectableObject implements ComponentListener {
	private Component[] components;
	private boolean selected=false;
	private Rectangle bounds;
	
	private Vector componentListeners=new Vector();
	
	protected SelectableObject(Component aComp) {
		// The single-component form still fills an array, so translate and updateBounds treat one
		// component and a group alike.
		components = new Component[1];
		components[0]=aComp;
		updateBounds();
		// Registers after the bounds are computed, so any later move or resize of the component
		// recomputes them and is passed on to this object's listeners.
		aComp.addComponentListener(this);
	}
	
	protected SelectableObject(Component[] comps) {
		components=comps;
		updateBounds();
		for(int i=0; i<comps.length; i++) {
			comps[i].addComponentListener(this);
		}
	}
	
	
	
	public void setLocation(Point p) {
		setLocation(p.x,p.y);
		
	}
	
	public void setLocation(int x, int y) {
		// Works as a shift from the current union bounds, so every component keeps its offset from
		// the others.
		translate(x-bounds.x,y-bounds.y);
	}
	
	/**
	 *  Translate a SelectableObject's underlying components 
	 * @param x X-axis displacement
	 * @param y Y-axis displacement 
	 */
	public void translate(int x, int y) {
		for(int i=0; i<components.length; i++) {
			Point p = components[i].getLocation();
			p.x+=x; p.y+=y;
			components[i].setLocation(p);
		}
		// Shifts the cached bounds by hand; nothing calls updateBounds here.
		bounds.x+=x;
		bounds.y+=y;
	}	
	
	public void setBounds(Rectangle r) {
		bounds=r;
		// Only the first component takes the new rectangle; any other components in a group keep
		// their bounds.
		components[0].setBounds(r);
	}

	
	public Rectangle getBounds() {
		return bounds;
	}
	
	public void updateBounds() {
		// Start values sit outside any expected coordinate so the first component sets both
		// extremes. With no components the result is a negative, meaningless rectangle.
		int minX=9999999,minY=9999999,maxX=-999999,maxY=-999999;
		for(int i=0; i<components.length; i++) {
			Rectangle r = components[i].getBounds();
			if(r.x<minX) minX=r.x;
			if(r.y<minY) minY=r.y;
			// Right and bottom edges are inclusive, so the width below adds one back: a component
			// at x=10 with width 5 gives maxX=14 and width 14-10+1=5.
			int temp=r.x+r.width-1;
			if(temp>maxX) maxX=temp;
			temp=r.y+r.height-1;
			if(temp>maxY) maxY=temp;
		}
		// The same Rectangle is reused after the first call, so a reference handed out by
		// getBounds follows later updates.
		if(bounds==null) bounds=new Rectangle();
		bounds.x=minX;
		bounds.y=minY;
		bounds.width=maxX-minX+1;
		bounds.height=maxY-minY+1;
	}
	
	protected void setSelected(boolean t) {
		selected=t;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	/**
	 * @return Returns true if the object contains more than one component
	 */
	public boolean isGroup() {
		return false;
	}
	
	/**
	 * @return Returns the components
	 */
	public Component[] getComponents() {
		return components;
	}

	// ComponentListener interface
	public void componentMoved(ComponentEvent e) {
		updateBounds();
		fireComponentEvent(e.getComponent(),ComponentEvent.COMPONENT_MOVED);
	}
	public void componentHidden(ComponentEvent e) {
		updateBounds();
		fireComponentEvent(e.getComponent(),ComponentEvent.COMPONENT_HIDDEN);
	}
	public void componentShown(ComponentEvent e) {
		updateBounds();
		fireComponentEvent(e.getComponent(),ComponentEvent.COMPONENT_SHOWN);
	}
	public void componentResized(ComponentEvent e) {
		updateBounds();
		fireComponentEvent(e.getComponent(),ComponentEvent.COMPONENT_RESIZED);
	}
	
	public void addComponentListener(ComponentListener c) {
		componentListeners.addElement(c);
	}
	
	public void removeComponentListener(ComponentListener c) {
		componentListeners.removeElement(c);
	}
	
	/**
	 * Fires a ComponentEvent to all subscribed ComponentListeners 
	 * @param nc - The {@link Component} which has had an update
	 * @param whatHappened  - A <code>ComponentEvent</code> id indicating what happened.
	 */
	public void fireComponentEvent(Component nc, int whatHappened) {
		ComponentEvent ce;
		// One event object is built and shared by every listener for this notification.
		ce= new ComponentEvent(nc,whatHappened);
		Enumeration e=componentListeners.elements();
		while(e.hasMoreElements()) {
			ComponentListener cl = (ComponentListener) e.nextElement();
			// Ids other than these four reach no listener.
			switch (whatHappened) {
				case ComponentEvent.COMPONENT_SHOWN:
					cl.componentShown(ce);
					break;
				case ComponentEvent.COMPONENT_MOVED:
					cl.componentMoved(ce);
					break;
				case ComponentEvent.COMPONENT_HIDDEN:
					cl.componentHidden(ce);
					break;
				case ComponentEvent.COMPONENT_RESIZED:
					cl.componentResized(ce);
					break;
			}
		}
	}
}
