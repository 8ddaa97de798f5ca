package fuck;

/** SQL text helpers. */
public class SqlUtil {
    /** Doubles each single quote, so the value can stand inside a SQL string literal; null stays null. */
    public static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
