package com.torsalor.bistudio.format;

import fuck.DbProperty;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Writes the pattern picked in an option's combo box to the option.
 */
final class ComboChangeListener implements PropertyChangeListener {
    private final DbProperty option;

    /** The editor component that owns the combo box is not needed to write the option. */
    ComboChangeListener(Object editorComponent, DbProperty option) {
        this.option = option;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if ("selectedValue".equals(event.getPropertyName())) {
            option.setValue(event.getNewValue());
        }
    }
}
