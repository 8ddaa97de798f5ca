package fuck;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * The audit action groups of a server audit specification, one a row; an editable model keeps a
 * blank last row that a new group is typed or picked into.
 */
public class AuditActionModel extends AbstractTableModel {
    private final String[] columns = {Messages.get("ServerAuditSpecDialog.Column-AuditActionType", "Audit Action Type")};
    private final int mode;
    private final ArrayList<String> rows = new ArrayList<String>();
    private ArrayList<String> original = new ArrayList<String>();
    private boolean editable;
    private boolean rowHeaderVisible = true;

    /** mode: 1 create, 2 edit, 3 view. */
    public AuditActionModel(int mode) {
        this.mode = mode;
    }

    public void setEditable(boolean editable) {
        this.editable = editable && mode != 3;
        fillLastRow();
    }

    public void setRowHeaderVisible(boolean visible) {
        this.rowHeaderVisible = visible;
    }

    public boolean isRowHeaderVisible() {
        return rowHeaderVisible;
    }

    public String[] getColumns() {
        return columns;
    }

    /** Shows the current spec's groups; the original's are what getRemovedActions compares with. */
    public void setSpecs(AuditSpec originalSpec, AuditSpec currentSpec) {
        original = new ArrayList<String>(originalSpec.actions);
        rows.clear();
        rows.addAll(currentSpec.actions);
        fillLastRow();
        fireTableDataChanged();
    }

    /** The groups in the table, each once; skipBlank leaves out rows with no group. */
    public ArrayList<String> getActions(boolean skipBlank) {
        ArrayList<String> list = new ArrayList<String>();
        for (String action : rows) {
            if (!(skipBlank && action.isEmpty()) && !list.contains(action)) {
                list.add(action);
            }
        }
        return list;
    }

    /** The original spec's groups no longer in the table. */
    public ArrayList<String> getRemovedActions(boolean skipBlank) {
        ArrayList<String> list = new ArrayList<String>(original);
        list.removeAll(getActions(skipBlank));
        return list;
    }

    public void deleteRow(int row) {
        if (row >= 0 && row < rows.size() && !(editable && row == rows.size() - 1)) {
            rows.remove(row);
            fireTableRowsDeleted(row, row);
        }
    }

    private void fillLastRow() {
        if (editable && (rows.isEmpty() || !rows.get(rows.size() - 1).isEmpty())) {
            rows.add("");
            fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
        }
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int column) {
        return columns[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        return rows.get(row);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return editable;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        rows.set(row, value == null ? "" : value.toString().trim());
        fireTableCellUpdated(row, column);
        fillLastRow();
    }
}
