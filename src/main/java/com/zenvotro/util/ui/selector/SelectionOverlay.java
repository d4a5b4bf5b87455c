package com.zenvotro.util.ui.selector;

import javax.swing.JComponent;

/**
 * <code>SelectionOverlay</code> is a JComponent that is associated with a 
 * <code> SelectableObject </code>. Once an Object is selected, a 
 * SelectionOverlay is created and placed in the same bounding box to indicate
 * to the user which items have been selected.
 * 
 */
public abstract class SelectionOverlay extends JComponent {
	
	/**
	 * Used to map an overlay hit back to its selected object.
	 */
	public abstract SelectableObject getUnderlyingObject();
	
	/**
	 * Called after the underlying object changes so the overlay again covers the object's bounds.
	 */
	public abstract void updateBounds();
}
