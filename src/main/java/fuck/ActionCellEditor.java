package fuck;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

/** Edits a grid cell by picking from a combo box, one click starting the edit. */
public class ActionCellEditor extends DefaultCellEditor {
    final JTable table;

    public ActionCellEditor(JTable table, ComboBoxField comboBox) {
        super(comboBox);
        this.table = table;
        setClickCountToStart(1);
    }
}
