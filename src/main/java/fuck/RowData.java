package fuck;

/** A row holding one value. */
public interface RowData {
    Object getValue();
}
