package fuck;

/** The rows (model indexes) selected in a table when its popup opened. */
public final class TableSelection {
    public final int[] rows;

    public TableSelection(int[] rows) {
        this.rows = rows;
    }
}
