package fuck;

/**
 * Constants of the pivot grid.
 */
public interface PivotConstants {
    /** The base item of a running item that compares with the item itself. */
    Object DEFAULT_BASE_ITEM = "(Default)";

    /** The default addressing of a table calculation: along the table, not a chosen dimension. */
    PivotConstants DEFAULT = new PivotConstants() {
        @Override
        public String toString() {
            return "(Default)";
        }
    };
}
