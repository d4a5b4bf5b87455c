/*
 * Callback that a dialog invokes with the option picked and any input.
 */
package com.zenvotro.util.ui.dialog;

import java.util.EventListener;

public interface ZenvotroDialogListener extends EventListener {
    public void dialogActionPerformed(ZenvotroDialogEvent e);
}
