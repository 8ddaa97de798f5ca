package fuck;

/** Puts a column privilege's column name between the dialect's quote prefix and suffix. */
public final class ColumnQuoter {
    private ColumnQuoter() {
    }

    public static String quoteColumn(DatabaseDialect dialect, ColumnPrivilege privilege, String prefix, String suffix) {
        return prefix + privilege._columnName + suffix;
    }
}
