package com.zenvotro.util.editors;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Edits a value of one type through the JavaBeans PropertyEditor found for it: the editor's custom
 * editor when it has one, else a combo box of its tags, else a text field read on Enter. A type
 * with no editor is edited as plain text. Each accepted edit fires a PropertyChangeEvent.
 */
public class GenericEditorSupport implements PropertyChangeListener {
  private PropertyEditor editor = null;
  private Component editorComponent;
  private Object value = null;
  private Vector listeners = new Vector();

  public GenericEditorSupport(Component parent, Class type) {
    initialize(type, null);
  }

  public GenericEditorSupport(Component parent, Object value) {
    initialize(value.getClass(), value);
  }

  private void initialize(Class type, Object initialValue) {
    if (type != null) {
      editor = PropertyEditorManager.findEditor(type);
    }
    value = initialValue;

    if (editor != null) {
      if (value != null) {
        editor.setValue(value);
      }
      // Every accepted edit reaches the editor's value, whichever component made it.
      editor.addPropertyChangeListener(this);

      if (editor.supportsCustomEditor()) {
        editorComponent = editor.getCustomEditor();
      }
      else if (editor.getTags() != null) {
        final JComboBox comboBox = new JComboBox(editor.getTags());
        comboBox.setSelectedItem(editor.getAsText());
        comboBox.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            setAsText((String) comboBox.getSelectedItem());
          }
        });
        editorComponent = comboBox;
      }
    }

    if (editorComponent == null) {
      // Without an editor the entered text is the value itself.
      final JTextField textField = new JTextField(value == null ? "" : editor == null ? value.toString() : editor.getAsText());
      textField.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (editor == null) {
            value = textField.getText();
            fireValueChange();
          }
          else {
            setAsText(textField.getText());
          }
        }
      });
      editorComponent = textField;
    }
  }

  /**
   * Text the editor refuses leaves the value as it was.
   */
  private void setAsText(String text) {
    try {
      editor.setAsText(text);
    }
    catch (IllegalArgumentException e) {
      System.err.println("Invalid value: " + text);
    }
  }

  public Component getEditorComponent() {
    return editorComponent;
  }

  public Object getValue() {
    return value;
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    listeners.addElement(l);
  }

  public void propertyChange(PropertyChangeEvent event) {
    value = editor.getValue();
    fireValueChange();
  }

  private void fireValueChange() {
    PropertyChangeEvent changeEvent = new PropertyChangeEvent(this, "value", null, value);
    Enumeration theListeners = listeners.elements();
    while (theListeners.hasMoreElements()) {
      ((PropertyChangeListener) theListeners.nextElement()).propertyChange(changeEvent);
    }
  }
}
