package com.zenvotro.util.ui.selector;

/**
 * <code>SelectionOverlayFactory</code> specifies an object that can instantiate
 * an instance of a <code> SelectionOverlay </code> which has an underlying
 * <code> SelectableObject </code>
 *
 */
public interface SelectionOverlayFactory {
	
	/**
	 * Called once per object; the manager caches and reuses the result.
	 */
	public SelectionOverlay createOverlay(SelectableObject so);
	
}
