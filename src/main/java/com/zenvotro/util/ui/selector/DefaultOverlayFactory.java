/*
 * Builds a new DefaultOverlay for each selected object, on behalf of whatever code asks a
 * SelectionOverlayFactory for overlays.
 */
package com.zenvotro.util.ui.selector;

public class DefaultOverlayFactory implements SelectionOverlayFactory {

    /** Creates a new instance of DefaultOverlayFactory */
    public DefaultOverlayFactory() {
    }
    
    public SelectionOverlay createOverlay(SelectableObject selectedObject){
        return new DefaultOverlay(selectedObject);
    }

}
