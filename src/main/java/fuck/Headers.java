/*
 * Holds the table list grid's column titles as constants. Each title is resolved once, when the
 * class loads, through Messages.get with its own key and an English text.
 */
package fuck;

/** Column titles of the table list grid. */
public final class Headers {
    public static final String AUTO_SYNC = Messages.get("Headers.AUTO_SYNC", "Auto Sync");
    public static final String AVG_ROW_SIZE = Messages.get("Headers.AVG_ROW_SIZE", "Avg Row Size");
    public static final String EXTENT_COUNT = Messages.get("Headers.EXTENT_COUNT", "Extents");
    public static final String PAGES_USED = Messages.get("Headers.PAGES_USED", "Pages Used");
    public static final String PARTITIONED = Messages.get("Headers.PARTITIONED", "Partitioned");
    public static final String ROW_COUNT = Messages.get("Headers.ROW_COUNT", "Rows");
    public static final String SCHEMA = Messages.get("Headers.SCHEMA", "Schema");
    public static final String TABLE_NAME = Messages.get("Headers.TABLE_NAME", "Table Name");
}
