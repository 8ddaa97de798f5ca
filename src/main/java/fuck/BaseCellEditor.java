package fuck;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;

/**
 * Cell editor of an option edited in a combo box that a subclass sets in _comboBox. Stopping the
 * edit first takes the text typed in an editable combo box as its selection.
 */
public abstract class BaseCellEditor extends AbstractCellEditor implements CellEditorComponent {
    protected JComboBox _comboBox;

    @Override
    public boolean stopCellEditing() {
        if (_comboBox != null && _comboBox.isEditable()) {
            _comboBox.setSelectedItem(_comboBox.getEditor().getItem());
        }
        return super.stopCellEditing();
    }
}
