package fuck;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/** Reads a server's sessions for its session monitor. */
public abstract class SessionModel {
    public abstract List<SessionRow> load(Connection connection) throws SQLException;
}
