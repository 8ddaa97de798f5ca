package fuck;

/** A panel whose table edits its pending rows. */
public abstract class RowListPanel {
    protected RowList pendingRows;

    public abstract void applyRow(PendingRow row);
}
