package fuck;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** Runs a query on a statement; SybaseQueries is another name for it. */
public class StatementRunner {
    /** Runs the text; for batches that return update counts before the rows it skips to the first result set. */
    public static ResultSet executeQuery(Statement statement, String sql) throws SQLException {
        boolean isResult = statement.execute(sql);
        while (!isResult && statement.getUpdateCount() != -1)
            isResult = statement.getMoreResults();
        return statement.getResultSet();
    }
}
