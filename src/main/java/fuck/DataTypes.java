/*
 * Reads a column's type name once, trimmed and upper-cased with the root locale so the result does
 * not shift with the default locale, and matches it against fixed names. A null column or null
 * type reads as an empty name, which none of the name tests accept.
 */
package fuck;

import java.util.Locale;

/**
 * Tests of a column's data type by its type name.
 */
public final class DataTypes {
    private DataTypes() {
    }

    private static String type(ColumnInfo column) {
        return column == null || column.dataType == null ? "" : column.dataType.trim().toUpperCase(Locale.ROOT);
    }

    public static boolean isLob(ColumnInfo column) {
        String type = type(column);
        // The LOB suffix catches CLOB, BLOB and NCLOB, and the LONG prefix catches LONG RAW or
        // LONGTEXT; TEXT must match exactly, so MEDIUMTEXT is not counted.
        return type.endsWith("LOB") || type.equals("TEXT") || type.equals("NTEXT") || type.equals("IMAGE") || type.startsWith("LONG");
    }

    public static boolean isXmlType(ColumnInfo column) {
        return type(column).equals("XML");
    }

    public static boolean isBinaryType(ColumnInfo column) {
        String type = type(column);
        return type.equals("BINARY") || type.equals("VARBINARY") || type.equals("BYTEA");
    }

    public static boolean isIdentity(ColumnInfo column) {
        return column != null && column.identity;
    }

    public static boolean isRowVersion(ColumnInfo column) {
        return type(column).equals("ROWVERSION");
    }

    public static boolean isTimestamp(ColumnInfo column) {
        return type(column).equals("TIMESTAMP");
    }
}
