/*
 * Holds the six column titles of the history grid. Each title is looked up once through Messages
 * when the class loads, with the English text as the fallback.
 */
package fuck;

/** Column titles of the history grid. */
public final class HistoryColumns {
    /**
     * HistoryTableModel adds these titles in this order, as columns 0 to 5.
     */
    public static final String COL_NAME = Messages.get("HistoryColumns.COL_NAME", "Name");
    public static final String COL_OWNER = Messages.get("HistoryColumns.COL_OWNER", "Owner");
    public static final String COL_STATUS = Messages.get("HistoryColumns.COL_STATUS", "Status");
    public static final String COL_DESCRIPTION = Messages.get("HistoryColumns.COL_DESCRIPTION", "Description");
    public static final String COL_START_TIME = Messages.get("HistoryColumns.COL_START_TIME", "Start Time");
    public static final String COL_END_TIME = Messages.get("HistoryColumns.COL_END_TIME", "End Time");
}
