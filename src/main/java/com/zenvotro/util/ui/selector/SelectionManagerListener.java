package com.zenvotro.util.ui.selector;

import java.awt.event.MouseEvent;

/**
 * The <code>SelectionManagerListener</code> interface is implemented by
 * classes that wish to receive notifications on mouse events on the <code>
 * SelectionManager</code>.  Each event handler returns a flag; returning false
 * stops the selection manager's own handling of the event.
 *
 */
public interface SelectionManagerListener {
	/**
	 * Returning false from any of these methods is combined across listeners; one false is enough.
	 */
	public boolean mousePressed(SelectableObject o, MouseEvent e);
	public boolean mouseReleased(SelectableObject o, MouseEvent e);
	public boolean mouseClicked(SelectableObject o, MouseEvent e);

}
