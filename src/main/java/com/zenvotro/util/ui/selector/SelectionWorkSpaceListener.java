package com.zenvotro.util.ui.selector;

import java.awt.event.ContainerListener;

/**
 * <code>SelectionWorkSpaceListener</code> is a specialized listener to monitor when 
 * components are added and removed from the selection workspace.
 * 
 */
public interface SelectionWorkSpaceListener extends ContainerListener {}
