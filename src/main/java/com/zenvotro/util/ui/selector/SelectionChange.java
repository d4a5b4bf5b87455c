package com.zenvotro.util.ui.selector;

import java.util.Vector;

/**
 * <code>SelectionChange</code> describes an encapsulation of differential 
 * information from a low-level selection model, and can return state representing
 * both selections and deselections.
 * 
 */
public class SelectionChange {
	
	private Vector selected;
	private Vector deselected;
	
	protected SelectionChange(Vector selected, Vector deselected) {
		// Null inputs become empty vectors, so callers can call size() without a null check.
		if(deselected==null) this.deselected=new Vector();
		else this.deselected=deselected;
		if(selected==null) this.selected=new Vector();
		else this.selected=selected;
	}
	
	public Vector getDeselected() {
		return deselected;
	}

	public Vector getSelected() {
		return selected;
	}

}
