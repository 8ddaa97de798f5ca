package fuck;

import java.sql.Connection;
import java.sql.SQLException;

/** Whether a server takes rows in JDBC batches or by its bulk loader; the kinds of server the schema synchronization works with. */
public final class BatchSupport {
    private BatchSupport() {
    }

    public static boolean supportsBatch(DatabaseDialect dialect, Connection connection) {
        try {
            return connection.getMetaData().supportsBatchUpdates();
        } catch (SQLException e) {
            return false;
        }
    }

    /** Sybase IQ loads rows in bulk. */
    public static boolean supportsBulk(DatabaseDialect dialect) {
        return dialect.isSybaseIQ();
    }

    public static boolean isSupported(DatabaseDialect dialect) {
        return dialect != null && (dialect.isOracle() || dialect.isMssql() || dialect.isSybaseASE() || dialect.isSybaseIQ()
            || dialect.isDB2() || dialect.isMySQL() || dialect.isPostgreSQL());
    }
}
