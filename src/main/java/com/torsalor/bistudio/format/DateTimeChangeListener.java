/*
 * Sends every property change's new value, whatever the property name, to the date-time editor's
 * validate as text.
 */
package com.torsalor.bistudio.format;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Checks each edited date-time pattern of the option.
 */
final class DateTimeChangeListener implements PropertyChangeListener {
    private final AQPlainDateTimeOptionEditor editor;

    DateTimeChangeListener(AQPlainDateTimeOptionEditor editor) {
        this.editor = editor;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // A null new value goes on as null rather than throwing on toString.
        editor.validate(event.getNewValue() == null ? null : event.getNewValue().toString());
    }
}
