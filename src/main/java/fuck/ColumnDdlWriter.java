/*
 * Builds the text of one column entry of a view's column list; writeColumnSpec passes every
 * argument to writeColumn, so both give the same string.
 */
package fuck;

/** A column of a view's column list. */
public class ColumnDdlWriter {

    /** The quoted column name, after the prefix. */
    public static String writeColumn(DatabaseDialect dialect, ColumnSpec column, int indent, String startQuote, String endQuote, String prefix,
                                     boolean isAlter) {
        // A null prefix or quote counts as empty: prefix "v.", quotes "[" and "]" and name id give
        // "v.[id]".
        return (prefix == null ? "" : prefix) + (startQuote == null ? "" : startQuote) + column.name + (endQuote == null ? "" : endQuote);
    }

    public static String writeColumnSpec(DatabaseDialect dialect, ColumnSpec column, int indent, String startQuote, String endQuote, String prefix,
                                         boolean isAlter) {
        return writeColumn(dialect, column, indent, startQuote, endQuote, prefix, isAlter);
    }
}
