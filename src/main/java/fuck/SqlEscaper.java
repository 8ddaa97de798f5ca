package fuck;

/** Escapes a value for a SQL string literal. */
public final class SqlEscaper {
    private SqlEscaper() {
    }

    /** Doubles single quotes; with likePattern also puts a backslash before %, _ and backslash. */
    public static String escape(String value, boolean likePattern) {
        if (value == null) {
            return null;
        }
        String text = likePattern ? value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") : value;
        return SqlUtil.escapeQuotes(text);
    }
}
