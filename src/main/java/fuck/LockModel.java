package fuck;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/** Reads the locks sessions hold and wait for, for the session monitor's lock tab. */
public abstract class LockModel {
    public abstract String[] getColumns();

    public abstract List<Object[]> load(Connection connection) throws SQLException;
}
