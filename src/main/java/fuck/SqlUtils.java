package fuck;

/**
 * SQL text helpers. StringEscaper, QueryStrings, SqlEscaper, SqlText, SqlStrings, SqlUtil and
 * QuoteUtils are other names for it.
 */
public class SqlUtils {

    /** Doubles each single quote so the value can stand inside a SQL string literal. */
    public static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /** Doubles single quotes; with likePattern also puts a backslash before %, _ and backslash. */
    public static String escape(String value, boolean likePattern) {
        if (value == null) {
            return null;
        }
        return escapeQuotes(likePattern ? value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") : value);
    }
}
