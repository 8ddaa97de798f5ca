package fuck;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/** Reads the queries of one session, for the session monitor's details. */
public abstract class QueryModel {
    public abstract String[] getColumns();

    public abstract List<Object[]> load(Connection connection, SessionRow session) throws SQLException;
}
