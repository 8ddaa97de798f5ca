package fuck;

/** Per-kind script conventions. */
public class SqlDialects {

    /** The batch separator of SQL Server and Sybase scripts is GO; the other kinds end statements with ;. */
    public static String getStatementSeparator(DatabaseDialect platform) {
        return platform.isMssql() || platform.isSybaseASE() || platform.isSybaseAnywhere() || platform.isSybaseIQ() ? "GO" : ";";
    }

    public static String statementSeparator(DatabaseDialect platform) {
        return getStatementSeparator(platform);
    }
}
