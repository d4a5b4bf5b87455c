/*
 * Lets a container receive events from its descendants through childEvent.
 */
package com.zenvotro.util.ui;

import java.awt.AWTEvent;

public interface NosyParentContainer {
    public void childEvent (AWTEvent ae);
}
