package fuck;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * A grid whose rows can be added, changed and deleted, each kept as an EditRecord beside its
 * original, so the changes can be listed when the edit is saved.
 */
public abstract class EditableTableModel extends AbstractTableModel {
    protected final ArrayList<EditRecord> records = new ArrayList<EditRecord>();

    public EditRecord getRecord(int row) {
        return records.get(row);
    }

    /** Whether existing rows may be changed, rows added, rows deleted: all of them, unless a model says otherwise. */
    protected boolean canUpdate() {
        return true;
    }

    protected boolean canInsert() {
        return true;
    }

    protected boolean canDelete() {
        return true;
    }

    /** True when the cell's value differs from the original's. */
    public abstract boolean isCellModified(int row, int column, Object value);

    /** True when the value differs from the original value; null and "" are the same. */
    protected boolean compare(Object value, Object original) {
        String a = value == null ? "" : value.toString();
        String b = original == null ? "" : original.toString();
        return !a.equals(b);
    }

    /** Whether the value may be set into the cell: a cell is never set to nothing. */
    protected boolean acceptValue(int row, int column, Object value) {
        return value != null;
    }

    public abstract void addRow();

    public abstract void insertRow(int index);

    public abstract void deleteRow(int index);

    public abstract boolean isLastRowBlank();

    public abstract boolean isRowBlank(int index);

    public abstract TableColumnModel getColumnModel();
}
