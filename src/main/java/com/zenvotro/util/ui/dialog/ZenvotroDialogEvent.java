/*
 * Event passed from a dialog to its listeners, holding the option that was picked and an optional
 * input string.
 */
package com.zenvotro.util.ui.dialog;

import java.util.EventObject;

public class ZenvotroDialogEvent extends EventObject {

    private int selectedOption;
    private String inputValue = null;

    public ZenvotroDialogEvent(Object source, int option, String inputValue) {
        super(source);
        this.selectedOption = option;
        this.inputValue = inputValue;
    }

    /**
     * For dialogs that collect no text: the input value stays null.
     */
    public ZenvotroDialogEvent(Object source, int option) {
        this(source, option, null);
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    public void setInputValue(String value) {
        this.inputValue = value;
    }

    public String getInputValue() {
        return this.inputValue;
    }
}
