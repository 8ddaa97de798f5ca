package fuck;

import java.sql.Connection;

/** The server a loaded table belongs to: the dialect it was read with, and that dialect's connection. */
public final class TableContext {
    private TableContext() {
    }

    public static DatabaseDialect getDialect(TableInfo table) {
        return table.getDialect();
    }

    public static Connection getConnection(TableInfo table) {
        return table.getDialect().getConnection();
    }
}
