/*
 * Stand-in for JIDE Components' (commercial, not served) com.jidesoft.combobox.DateSelectionListener.
 */
package com.jidesoft.combobox;

import java.util.EventListener;

public interface DateSelectionListener extends EventListener {
    void valueChanged(DateSelectionEvent e);
}
