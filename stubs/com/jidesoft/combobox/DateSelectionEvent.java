/*
 * Stand-in for JIDE Components' (commercial, not served) com.jidesoft.combobox.DateSelectionEvent:
 * a date chooser's selection changed.
 */
package com.jidesoft.combobox;

import java.util.EventObject;

public class DateSelectionEvent extends EventObject {
    public DateSelectionEvent(Object source) {
        super(source);
    }
}
