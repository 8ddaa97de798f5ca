package fuck;

/**
 * Tells how a context's server names its objects.
 */
public final class DbTypeUtil {

    private DbTypeUtil() {
    }

    /** True where objects are qualified by database (catalog) rather than by schema. */
    public static boolean usesDatabase(DbContext context) {
        DatabaseDialect session = context.getSession();
        return session != null && (session.isMySQL() || session.isSQLite());
    }
}
