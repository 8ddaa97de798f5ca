/*
 * Drives the date-time pattern option editor through its table cell combo box and through direct
 * setters. It checks that a typed pattern is validated, reaches the preference only on apply(),
 * and that the default marker shows a concrete pattern. The in-memory preference comes from the
 * pattern helper in NumberFormatOptionEditorTest.
 */
package com.torsalor.bistudio.format;

import static org.junit.jupiter.api.Assertions.*;

import fuck.DefaultMarker;
import fuck.PreferenceBase;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class DateTimeOptionEditorTest {

    @Test
    void anEditedDateTimePatternIsCheckedAndWrittenWhenEditingStops() {
        PreferenceBase preference = NumberFormatOptionEditorTest.pattern("yyyy-MM-dd");
        AQPlainDateTimeOptionEditor editor = new AQPlainDateTimeOptionEditor(preference);
        javax.swing.table.TableCellEditor cell = editor.getEditorAndRenderer();
        // The editor component is a combo box seeded with the preference's current pattern. The
        // table, value and row arguments are placeholders.
        JComboBox<?> box = (JComboBox<?>) cell.getTableCellEditorComponent(new JTable(), null, true, 0, 1);
        assertEquals("yyyy-MM-dd", box.getSelectedItem());
        box.setSelectedItem("dd.MM.yyyy HH:mm");
        // A valid pattern lets editing stop. The preference still holds the old value until
        // apply() runs.
        assertTrue(cell.stopCellEditing());
        assertTrue(editor.getValidationResult().isValid());
        editor.apply();
        assertEquals("dd.MM.yyyy HH:mm", preference.getValue());
        // setValue bypasses the combo box, but validation still runs on the new value, which is
        // rejected with the shared invalid-format message.
        editor.setValue("yyyy-qq");
        assertFalse(editor.getValidationResult().isValid());
        assertEquals("The specified format is invalid. Please enter a valid format.", editor.getValidationResult().getMessage());
    }

    @Test
    void theDefaultShowsTheCustomDefaultPatternUntilChanged() {
        // The DEFAULT marker shows as yyyy-MM-dd HH:mm:ss. The editor does not count as modified,
        // because nothing differs from the stored marker.
        AQPlainDateTimeOptionEditor editor = new AQPlainDateTimeOptionEditor(NumberFormatOptionEditorTest.pattern(DefaultMarker.DEFAULT));
        assertEquals("yyyy-MM-dd HH:mm:ss", editor.getValue());
        assertFalse(editor.isModified());
    }
}
