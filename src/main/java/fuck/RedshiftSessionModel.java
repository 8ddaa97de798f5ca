/*
 * Lists server sessions as SessionRow objects from one query that left-joins each session to its
 * running query, so idle sessions still appear with null query fields.
 */
package fuck;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/** Redshift's sessions (STV_SESSIONS) with the query each is running (STV_RECENTS). */
public class RedshiftSessionModel extends SessionModel {
    public static final String SESSIONS_SQL = "SELECT s.process, TRIM(s.user_name), TRIM(s.db_name), s.starttime, r.starttime, TRIM(r.query)"
            + " FROM stv_sessions s LEFT JOIN stv_recents r ON r.pid = s.process AND r.status = 'Running' ORDER BY s.process";

    @Override
    public List<SessionRow> load(Connection connection) throws SQLException {
        List<SessionRow> rows = new ArrayList<SessionRow>();
        // The statement and result set close in reverse order when the loop ends or throws.
        try (Statement st = connection.createStatement(); ResultSet rs = st.executeQuery(SESSIONS_SQL)) {
            while (rs.next()) {
                SessionRow row = new SessionRow();
                // The process id serves both as the session id and as the row's name.
                row.sessionId = row._name = rs.getString(1);
                row.userName = rs.getString(2);
                row.defaultDatabase = rs.getString(3);
                row.logonDate = rs.getString(4);
                row.queryStart = rs.getString(5);
                row.query = rs.getString(6);
                rows.add(row);
            }
        }
        return rows;
    }
}
