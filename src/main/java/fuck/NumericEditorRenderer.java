/*
 * Serves one NumericOptionEditor as both cell editor and cell renderer. The renderer shows the
 * option's current value in a label, and the editor loads that value into a text field.
 * stopCellEditing validates the typed text against the current value and stores only the validated
 * result. Both read the value from the property, never from the table cell.
 */
package fuck;

import com.jidesoft.validation.ValidationResult;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Text field editor of a NumericOptionEditor. Input outside the option's range is rejected: the
 * field reverts to the value the option falls back to and the message is shown.
 */
final class NumericEditorRenderer extends AbstractCellEditor implements PropertyCellEditor {
    final NumericOptionEditor property;
    final JTextField textField = new JTextField();
    private final JLabel label = new JLabel();

    NumericEditorRenderer(NumericOptionEditor property) {
        this.property = property;
    }

    @Override
    public void reinitialize() {
        textField.setText(String.valueOf(property.getValue()));
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Reloading here discards any text left from an earlier, unfinished edit.
        reinitialize();
        return textField;
    }

    @Override
    public Object getCellEditorValue() {
        return property.getValue();
    }

    @Override
    public boolean stopCellEditing() {
        // The validator gets the property, its current value as text and the typed text.
        ValidationResult result = property.validateInput(property, String.valueOf(property.getValue()), textField.getText());
        if (!result.isValid()) {
            // On invalid input, the field is reset, the message is shown and editing is cancelled.
            // Returning true still ends the edit, and the old value is kept.
            reinitialize();
            JOptionPane.showMessageDialog(textField, result.getMessage(),
                    Messages.get("AQNumericOptionEditor.txt.TitleOptions", "Property Editor"), JOptionPane.ERROR_MESSAGE);
            cancelCellEditing();
            return true;
        }
        // The result's new value is stored, not the raw typed text.
        property.setValue(result.getNewValue());
        return super.stopCellEditing();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        label.setText(String.valueOf(property.getValue()));
        return label;
    }
}
