/*
 * Tests the number-format pattern editor. validate() accepts a well-formed pattern and rejects
 * empty, null and malformed ones. A selection made through the table cell's combo box updates the
 * editor's value, marks it modified and writes the preference only on apply(). The file also
 * provides pattern(), an in-memory preference shared with the date-time editor test.
 */
package com.torsalor.bistudio.format;

import static org.junit.jupiter.api.Assertions.*;

import fuck.NumberFormatComboBox;
import fuck.PreferenceBase;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class NumberFormatOptionEditorTest {

    /**
     * Returns an anonymous PreferenceBase that keeps its value in a field, so a test can read back
     * what apply() wrote without any real storage. The key string is only passed to the
     * superclass.
     */
    static PreferenceBase pattern(Object initial) {
        return new PreferenceBase("p15.numberFormat") {
            private Object value = initial;

            @Override
            public Object getValue() {
                return value;
            }

            @Override
            public void setValue(Object value) {
                this.value = value;
            }
        };
    }

    @Test
    void aCustomNumberPatternIsChecked() {
        AQPlainNumberFormatOptionEditor editor = new AQPlainNumberFormatOptionEditor(pattern("#,##0"));
        assertTrue(editor.validate("#,##0.00").isValid());
        assertFalse(editor.validate("").isValid());
        assertFalse(editor.validate(null).isValid());
        // A second decimal point makes the pattern malformed, and the message matches the one the
        // date-time editor gives.
        assertEquals("The specified format is invalid. Please enter a valid format.", editor.validate("#,##0.00.0").getMessage());
    }

    @Test
    void anEditedPatternIsCheckedAndAppliedToThePreference() {
        PreferenceBase preference = pattern("#,##0");
        AQPlainNumberFormatOptionEditor editor = new AQPlainNumberFormatOptionEditor(preference);
        AQPlainNumberFormatOptionEditor.AQNumberFormatTableRendererEditor cell =
            (AQPlainNumberFormatOptionEditor.AQNumberFormatTableRendererEditor) editor.getEditorAndRenderer();
        ((NumberFormatComboBox) cell.getTableCellEditorComponent(new JTable(), null, true, 0, 1)).setSelectedItem("0.00%");
        assertEquals("0.00%", editor.getValue());
        assertTrue(editor.getValidationResult().isValid());
        assertTrue(editor.isModified());
        editor.apply();
        assertEquals("0.00%", preference.getValue());

        // An invalid pattern set directly is still kept. The renderer label shows the raw text, so
        // the user sees what failed rather than the old value.
        editor.setValue("#,#.#.#");
        assertFalse(editor.getValidationResult().isValid());
        assertEquals("#,#.#.#", ((JLabel) cell.getTableCellRendererComponent(new JTable(), null, false, false, 0, 1)).getText());
    }
}
