/*
 * Defines the selection operations a GUI selector uses: click-driven selection changes, lookup of
 * component wrappers, removal of components, clearing, and grouping.
 */
package com.zenvotro.util.ui.selector;

import java.awt.Component;
import java.util.Vector;

public interface GUISelectionModel {
    public boolean group();
    public boolean ungroup();
    public SelectableObject[] componentRemoved(Component a);
    public SelectableObject getSelectableObject(Component c);
    public SelectionChange selected(int modifiers,SelectableObject o);
    public Vector getSelectedObjects();
    public SelectionChange clearSelection();
    
}
