package fuck;

/**
 * The kinds of server the schema synchronization works with.
 */
public final class BatchSupport {
    private BatchSupport() {
    }

    public static boolean isSupported(DatabaseDialect dialect) {
        return dialect != null && (dialect.isOracle() || dialect.isMssql() || dialect.isSybaseASE() || dialect.isSybaseIQ()
            || dialect.isDB2() || dialect.isMySQL() || dialect.isPostgreSQL());
    }
}
