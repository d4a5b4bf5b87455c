/*
 * Keeps the selection state for GUI components. Each component maps lazily to a SelectableObject
 * wrapper, and the currently selected wrappers are kept in a list. The selected method applies
 * click rules and reports what changed as a SelectionChange. Clicking with shift toggles one
 * object. A plain click clears the other selections and selects the clicked object, and a plain
 * click on empty space clears everything. A null result means nothing changed.
 */
package com.zenvotro.util.ui.selector;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DefaultSelectionModel implements GUISelectionModel {
    
    /**
     * Maps each Component to its single SelectableObject, so repeated lookups return the same
     * wrapper and its selected state.
     */
    private Hashtable selectableByComponent;
    private Vector selectedObjects;
    
    /** Creates a new instance of DefaultSelectionModel */
    public DefaultSelectionModel() {
        selectableByComponent = new Hashtable(20);
        selectedObjects = new Vector();
    }

    public boolean group(){
        return false;
    }
    public boolean ungroup(){
        return false;
    }
    
    /**
     * The component's mapping, selection entry and wrapper listener are dropped; null if it was
     * never registered.
     */
    public SelectableObject[] componentRemoved(Component a){
        SelectableObject o = (SelectableObject)selectableByComponent.remove(a);
        
        this.selectedObjects.removeElement(o);
        if(o==null)
            return null;
        a.removeComponentListener(o);
        
        SelectableObject[] vdel = new SelectableObject[1];
        vdel[0] = o;
        return vdel;
    }
    
    /**
     * Creates and registers the wrapper on first request, so any component passed here becomes
     * tracked until componentRemoved is called for it.
     */
    public SelectableObject getSelectableObject(Component c){
        SelectableObject o = (SelectableObject)selectableByComponent.get(c);
        if (o==null){
            o = new SelectableObject(c);
            selectableByComponent.put(c,o);
        }
        return o;
    }
    
    public SelectionChange selected(int modifiers, SelectableObject c){
        Vector deselected = new Vector();
        Vector selected = new Vector();
        
        if ((modifiers & MouseEvent.SHIFT_MASK)>0) {
            if(c==null){
                return null;
            } else if (c.isSelected()){
                c.setSelected(false);
                deselected.addElement(c);
                this.selectedObjects.removeElement(c);
            } else {
                c.setSelected(true);
                selected.addElement(c);
                this.selectedObjects.addElement(c);
            }
        } else {
            if (c==null) { //deselection only
                return clearSelection();
            } else if (c.isSelected()) {
                // Clicking an object that is already the only selection is a no-op and returns
                // null.
                if ((this.selectedObjects.size()==1)&&(this.selectedObjects.contains(c))) {
                    return null; //already selected only object do nothing.
                }
                else{
                    // Clears everything, reselects c, and then takes c out of the reported
                    // deselected list, so the change lists only the other objects as deselected.
                    SelectionChange r = this.clearSelection();
                    c.setSelected(true);
                    this.selectedObjects.addElement(c);
                    r.getDeselected().removeElement(c);
                    selected.addElement(c);
                    return r;
                    
                }
            } else {
                
                SelectionChange r = this.clearSelection();
                c.setSelected(true);
                this.selectedObjects.addElement(c);
                if(r!=null)
                    deselected = r.getDeselected();
                selected.addElement(c);
                
                
            }
            
            
        }
        return new SelectionChange(selected,deselected);
    }
    /**
     * Returns the live list and not a copy, so callers see later changes to the selection.
     */
    public Vector getSelectedObjects(){
        return this.selectedObjects;
    }
    /**
     * Returns null when nothing is selected. Otherwise it hands the old list to the
     * SelectionChange as the deselected objects, with a null selected list, and starts a fresh
     * list. The returned change therefore owns the old list.
     */
    public SelectionChange clearSelection(){
        if(selectedObjects.size()<=0)
            return null;
        for(Enumeration e = this.selectedObjects.elements();e.hasMoreElements();){
            ((SelectableObject)e.nextElement()).setSelected(false);
            
        }
        SelectionChange s =  new SelectionChange(null,this.selectedObjects);
        this.selectedObjects=new Vector();
        return s;
    }
    
}
