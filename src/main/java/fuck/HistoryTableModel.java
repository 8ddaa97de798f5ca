/*
 * Table model for history entries with six columns, each 200 wide: name, owner, status and
 * description as strings, then start and end times as timestamps. getColumnValue returns the
 * HistoryEntry field for a column index, in the same order the constructor adds the columns.
 */
package fuck;

import java.sql.Timestamp;

public final class HistoryTableModel extends BaseTableModel
{
    public HistoryTableModel()
    {
        addColumn(new TableColumnInfo(HistoryColumns.COL_NAME, 200, String.class));
        addColumn(new TableColumnInfo(HistoryColumns.COL_OWNER, 200, String.class));
        addColumn(new TableColumnInfo(HistoryColumns.COL_STATUS, 200, String.class));
        addColumn(new TableColumnInfo(HistoryColumns.COL_DESCRIPTION, 200, String.class));
        addColumn(new TableColumnInfo(HistoryColumns.COL_START_TIME, 200, Timestamp.class));
        addColumn(new TableColumnInfo(HistoryColumns.COL_END_TIME, 200, Timestamp.class));
    }
    
    @Override
    public final Object getColumnValue(final Object o, final int column) {
        Object value = null;
        final HistoryEntry entry;
        // A null row object yields null for every column, and the cast throws ClassCastException
        // if the object is not a HistoryEntry.
        if ((entry = (HistoryEntry)o) != null) {
            // Indexes outside 0 to 5 match no case and return null, so this order must stay in
            // step with the addColumn calls above.
            switch (column) {
                case 0: {
                    value = entry.name;
                    break;
                }
                case 1: {
                    value = entry.owner;
                    break;
                }
                case 2: {
                    value = entry.status;
                    break;
                }
                case 3: {
                    value = entry.description;
                    break;
                }
                case 4: {
                    value = entry.startTime;
                    break;
                }
                case 5: {
                    value = entry.endTime;
                    break;
                }
            }
        }
        return value;
    }
}
