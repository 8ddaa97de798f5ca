package fuck;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Reads one row of a result set. */
public abstract class ResultSetHandler {
    public abstract void mapRow(ResultSet set) throws SQLException;
}
