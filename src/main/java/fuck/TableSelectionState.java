/*
 * Snapshot of a history table's selected row indices, taken once at construction.
 */
package fuck;

public final class TableSelectionState {
    public final int[] selectedRows;
    public final boolean singleRowSelected;
    final CvsHistoryPanel table;

    public TableSelectionState(CvsHistoryPanel panel) {
        this.table = panel;
        this.selectedRows = panel.table.getSelectedRows();
        // True only when exactly one row is selected and it is not the table's last row. For
        // example, with 5 rows, selecting row 4 gives false and selecting row 2 gives true.
        this.singleRowSelected = this.selectedRows.length == 1 && this.selectedRows[0] != panel.table.getRowCount() - 1;
    }
}
