package fuck;

/** A row of a {@link RowListPanel} that waits to be applied. */
public interface PendingRow {
}
