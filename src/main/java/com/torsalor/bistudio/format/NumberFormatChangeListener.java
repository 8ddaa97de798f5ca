/*
 * Sends every property change's new value, whatever the property name, to the number format
 * editor's validate as text.
 */
package com.torsalor.bistudio.format;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Checks each edited number pattern of the option.
 */
final class NumberFormatChangeListener implements PropertyChangeListener {
    private final AQPlainNumberFormatOptionEditor editor;

    NumberFormatChangeListener(AQPlainNumberFormatOptionEditor editor) {
        this.editor = editor;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // A null new value goes on as null rather than throwing on toString.
        editor.validate(event.getNewValue() == null ? null : event.getNewValue().toString());
    }
}
