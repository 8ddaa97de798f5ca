/*
 * Supplies the query history table for one session: four column titles, and rows from a
 * parameterised query filtered by the session's process id with the newest start first.
 */
package fuck;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** The recent queries of one Redshift session (STV_RECENTS by its process id). */
public class RedshiftQueryModel extends QueryModel {
    public static final String QUERIES_SQL = "SELECT status, starttime, duration, TRIM(query) FROM stv_recents WHERE pid = ? ORDER BY starttime DESC";

    @Override
    public String[] getColumns() {
        return new String[] {Messages.get("RedshiftQueryModel.column.Status", "Status"), Messages.get("RedshiftQueryModel.column.Start", "Start Time"),
                Messages.get("RedshiftQueryModel.column.Duration", "Duration (microseconds)"), Messages.get("RedshiftQueryModel.column.Query", "Query")};
    }

    @Override
    public List<Object[]> load(Connection connection, SessionRow session) throws SQLException {
        List<Object[]> rows = new ArrayList<Object[]>();
        try (PreparedStatement ps = connection.prepareStatement(QUERIES_SQL)) {
            // The session id is text, so it is trimmed and parsed to the integer pid; a
            // non-numeric id throws NumberFormatException before the query runs.
            ps.setInt(1, Integer.parseInt(session.sessionId.trim()));
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // Every column is read as a string, so times and durations reach the table as
                    // text.
                    rows.add(new Object[] {rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)});
                }
            }
        }
        return rows;
    }
}
