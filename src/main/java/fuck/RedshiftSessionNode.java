/*
 * Defines the session tree's columns for Redshift and maps a column index to a SessionRow field by
 * comparing the column's header text with the shared labels.
 */
package fuck;

/** A Redshift session in the session tree: process, user, database, session start, running query and its start. */
public class RedshiftSessionNode extends SessionNode {
    public static final String QUERY_COLUMN = Messages.get("RedshiftSessionNode.column.Query", "Query");

    public RedshiftSessionNode(Integer index, Integer count, SessionRow row, boolean darkTheme) {
        super(index, count, row, darkTheme);
    }

    @Override
    public void initColumns() {
        _columns = new java.util.ArrayList<>();
        for (String header : new String[] {RedshiftGroupNode.LABEL_PROCESS_ID, RedshiftGroupNode.LABEL_AUTH_ID, RedshiftGroupNode.LABEL_DATABASE,
                RedshiftGroupNode.LABEL_SESSION_START, RedshiftGroupNode.LABEL_QUERY_START, QUERY_COLUMN}) {
            // The query column is found by reference comparison with QUERY_COLUMN, which gives it
            // width 300 while the others get 100.
            SessionColumn column = new SessionColumn(header, header == QUERY_COLUMN ? 300 : 100, String.class);
            // Each column is registered by header in columnMap and, in order, in _columns, which
            // getValueAt indexes.
            columnMap.put(header, column);
            _columns.add(column);
        }
    }

    @Override
    public Object getValueAt(SessionRow row, int index, boolean format) {
        if (row == null || index < 0) {
            return null;
        }
        String header = (String) _columns.get(index).getHeaderValue();
        // A header matching none of the five labels yields row.query, which is how the sixth
        // column is served.
        return header.equals(RedshiftGroupNode.LABEL_PROCESS_ID) ? row.sessionId
                : header.equals(RedshiftGroupNode.LABEL_AUTH_ID) ? row.userName
                : header.equals(RedshiftGroupNode.LABEL_DATABASE) ? row.defaultDatabase
                : header.equals(RedshiftGroupNode.LABEL_SESSION_START) ? row.logonDate
                : header.equals(RedshiftGroupNode.LABEL_QUERY_START) ? row.queryStart : row.query;
    }
}
