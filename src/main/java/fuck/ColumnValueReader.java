package fuck;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Reads the value of one column of the current row of a result set. */
public abstract class ColumnValueReader {
    public abstract Object readValue(ResultSet rs, int i) throws SQLException;
}
