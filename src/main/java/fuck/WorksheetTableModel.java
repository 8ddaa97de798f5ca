package fuck;

import com.torsalor.common.CheckBoxHeaderSupport;

import javax.swing.table.DefaultTableModel;

/**
 * The rows of a WorksheetSelectPanel: a check flag and a worksheet title; only the flag is edited,
 * and not on the locked row (the current sheet's).
 */
final class WorksheetTableModel extends DefaultTableModel {
    private final WorksheetSelectPanel owner;

    WorksheetTableModel(WorksheetSelectPanel owner, Object[][] rows, Object[] columnNames) {
        super(rows, columnNames);
        this.owner = owner;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 0 ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 0 && !CheckBoxHeaderSupport.isLocked(this, row, owner.bundleName);
    }
}
