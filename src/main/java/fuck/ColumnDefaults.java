/*
 * Turns a column's stored default into the expression a script writes, or null when there is none;
 * the value is fixed when the object is created.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.DefaultFormatter;

/**
 * A column's default as the script writes it.
 */
public final class ColumnDefaults {
    private final String expression;

    private ColumnDefaults(String expression) {
        this.expression = expression;
    }

    public static ColumnDefaults resolve(DatabaseDialect dialect, TableInfo table, ColumnInfo column, StatementOptions options) {
        // A blank default such as "  " trims to empty and gives a null expression; otherwise the
        // trimmed text is formatted against the type name with its size, e.g. varchar(20).
        String value = column.getDefaultValue().trim();
        return new ColumnDefaults(value.isEmpty() ? null : DefaultFormatter.format(dialect, column.getTypeName(dialect), value));
    }

    /** Null without a default. */
    public String getExpression() {
        return expression;
    }
}
