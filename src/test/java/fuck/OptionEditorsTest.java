/*
 * Unit tests for option editors that store their values as LicenseBase properties: numeric range
 * checks and their messages, the edit-then-apply cycle of a numeric cell, the page from
 * Db2iSeriesProvider, and font cell editors. clear resets every key the tests write, so no value
 * carries over into another test.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jidesoft.validation.ValidationResult;

import java.awt.Font;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OptionEditorsTest {

    @AfterEach
    void clear() {
        // Setting a key to null clears it.
        for (String key : new String[] {"test.num", "db2i.maxresults", "db2i.autocommit", "test.font"}) LicenseBase.set(key, null);
    }

    /**
     * A null minimum or maximum leaves that side unbounded.
     */
    private static NumericOptionEditor numeric(int defaultValue, Long min, Long max) {
        NumericOptionEditor editor = new NumericOptionEditor(new IntegerPreference("test.num", defaultValue));
        editor.setMinimum(min);
        editor.setMaximum(max);
        return editor;
    }

    @Test
    void numericInputIsCheckedAgainstOneSidedRangesTheDisabledValueAndNonNumbers() {
        NumericOptionEditor min = numeric(5, 1L, null);
        // The arguments are the editor, the old text and the new text. With a minimum of 1, "0" is
        // refused, the message names 0 as the exclusive bound, and the value stays at its default
        // of 5.
        ValidationResult low = min.validateInput(min, "5", "0");
        assertFalse(low.isValid());
        assertEquals("The value must be an integer greater than 0", low.getMessage());
        assertEquals(5L, min.getValue());

        NumericOptionEditor max = numeric(150, null, 100L);
        ValidationResult high = max.validateInput(max, "150", "101");
        // The message ends with a space. After this refusal the test expects getValue to return 0,
        // not the default of 150.
        assertEquals("The value must be an integer less than 100 ", high.getMessage());
        assertEquals(0, max.getValue());

        NumericOptionEditor both = numeric(10, 1L, 100L);
        both.setDisabledValue(-1L);
        // Once a disabled value is set, -1 passes even though it lies below the minimum of 1.
        assertTrue(both.validateInput(both, "10", "-1").isValid());
        ValidationResult out = both.validateInput(both, "10", "500");
        assertEquals("The value must be an integer between 1 and 100 or -1 to disable the option", out.getMessage());
        // Text that starts with digits is accepted on its leading number, so "42abc" gives 42.
        ValidationResult ok = both.validateInput(both, "10", "42abc");
        assertTrue(ok.isValid());
        assertEquals(42L, ok.getNewValue());
        // Text with no leading digits gets the plain integer message.
        ValidationResult text = both.validateInput(both, "10", "abc");
        assertEquals("The value must be an integer", text.getMessage());
    }

    @Test
    void numericOptionIsModifiedByItsFieldAndApplyStoresIt() {
        NumericOptionEditor option = numeric(4, 1L, 100L);
        NumericEditorRenderer editor = (NumericEditorRenderer) option.getEditorAndRenderer();
        // The editor is bound to a cell first, and that alone does not mark the option modified.
        editor.getTableCellEditorComponent(new JTable(), null, false, 0, 1);
        assertFalse(option.isModified());
        editor.textField.setText("12");
        // stopCellEditing returns true once the text parses, and it passes the new value to the
        // option, which becomes modified.
        assertTrue(editor.stopCellEditing());
        assertTrue(option.isModified());
        // apply writes the value as the string "12" and clears the modified flag.
        option.apply();
        assertEquals("12", LicenseBase.getProperty("test.num"));
        assertFalse(option.isModified());
    }

    @Test
    void db2iSeriesPageListsItsOptionsOnceAndAppliesChanges() {
        Db2iSeriesProvider page = new Db2iSeriesProvider();
        List<OptionProperty> options = page.getProperties();
        // Repeated calls return the same list instance, so edits made through it are the ones
        // apply sees.
        assertSame(options, page.getProperties());
        assertEquals(5, options.size());
        assertEquals("Max Results", options.get(2).getName());
        // The page's component is created before changes are checked, as the options dialog would
        // do.
        page.createComponent();
        assertFalse(page.isModified());
        options.get(2).setValue("500");
        // Option 1 is stored under db2i.autocommit, as the assertion below shows.
        options.get(1).setValue(Boolean.FALSE);
        assertTrue(page.isModified());
        page.apply();
        assertEquals("500", LicenseBase.getProperty("db2i.maxresults"));
        assertEquals("false", LicenseBase.getProperty("db2i.autocommit"));
        assertFalse(page.isModified());
    }

    @Test
    void fontCellsTakeATypedFontOrDropTheEditAndTheSelectEditorListsOnlyInstalledFonts() {
        FontProperty property = OptionPages.font("Editor Font", "test.font", new Font(Font.MONOSPACED, Font.PLAIN, 12));
        FontCellEditor editor = (FontCellEditor) property.getEditorAndRenderer();
        // The field shows the font as family-STYLE-size.
        assertEquals("Monospaced-PLAIN-12", editor.editorPanel.fontField.getText());
        editor.editorPanel.fontField.setText("Serif-BOLD-14");
        // Stopping the edit parses the typed text into a Font and sets it on the property.
        editor.stopCellEditing();
        assertEquals(new Font(Font.SERIF, Font.BOLD, 14), property.getValue());
        property.apply();
        assertEquals("Serif-BOLD-14", LicenseBase.getProperty("test.font"));

        editor.editorPanel.fontField.setText("Dialog-PLAIN-9");
        // Cancelling drops the typed text, and the property keeps the font that was applied,
        // unmodified.
        editor.cancelCellEditing();
        assertEquals(new Font(Font.SERIF, Font.BOLD, 14), property.getValue());
        assertFalse(property.isModified());

        FontSelectCellEditor select = new FontSelectCellEditor(new FontSettingsPanel());
        // The select editor's combo box cannot be typed into, so only fonts from its list can be
        // chosen.
        assertFalse(select.createFontComboBox().isEditable());
        // The font handed to the editor comes back with its size and italic style kept.
        select.getTableCellEditorComponent(new JTable(), new Font(Font.SERIF, Font.ITALIC, 15), true, 0, 1);
        Font picked = (Font) select.getCellEditorValue();
        assertEquals(15, picked.getSize());
        assertTrue(picked.isItalic());
    }
}
