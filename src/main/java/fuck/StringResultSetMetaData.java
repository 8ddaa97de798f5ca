package fuck;

import java.sql.ResultSetMetaData;
import java.sql.Types;

/**
 * An object that describes a string table's ResultSet columns.
 */
public final class StringResultSetMetaData implements ResultSetMetaData {

    /**
     * The string table to describe.
     */
    String[][] rows = null;

    /**
     * Expected labels for describing each column of the string table.
     */
    String[] labels;

    /**
     * The metadata call the rows came from; it decides how schema, table and catalog names are read from the rows.
     */
    MetadataSource source;

    /**
     * The arrays are kept as given, so later changes to them show through this metadata. The
     * column count follows labels, not the width of rows.
     */
    public StringResultSetMetaData(final String[][] rows, final String[] labels, final MetadataSource source) {
        this.rows = rows;
        this.labels = labels;
        this.source = source;
    }

    public final int getColumnCount() {
        return labels.length;
    }

    public final boolean isAutoIncrement(final int column) {
        return false;
    }

    public final boolean isCaseSensitive(final int column) {
        return false;
    }

    public final boolean isSearchable(final int column) {
        return false;
    }

    public final boolean isCurrency(final int column) {
        return false;
    }

    public final int isNullable(final int column) {
        // Every column is reported as never null, whatever the rows hold.
        return ResultSetMetaData.columnNoNulls;
    }

    public final boolean isSigned(final int column) {
        return false;
    }

    public final int getColumnDisplaySize(final int column) {
        return 65536;
    }

    public final String getColumnLabel(final int column) {
        // Column numbers are 1-based as in JDBC. Column 0, or one above getColumnCount, throws
        // ArrayIndexOutOfBoundsException.
        return labels[column - 1];
    }

    public final String getColumnName(final int column) {
        return labels[column - 1];
    }

    public final String getSchemaName(final int column) {
        // For getColumns the schema always comes from the first row's second cell, whatever column
        // is asked, so every column reports the same schema. For getSchemas the column number
        // picks the row instead: column 2 reads rows[1][0]. An empty rows array throws
        // ArrayIndexOutOfBoundsException in either case.
        if (source == MetadataSource.getColumns) {
            // Catalog name, Schema name, Table name, Column name
            return rows[0][1];
        } else if (source == MetadataSource.getSchemas) {
            // Schema name, Catalog name
            return rows[column - 1][0];
        } else {
            // Other sources leave the schema empty
            return "";
        }
    }

    public final int getPrecision(final int column) {
        return 0;
    }

    public final int getScale(final int column) {
        return 0;
    }

    public final String getTableName(final int column) {
        // Only getColumns rows carry a table name, taken from the first row's third cell.
        if (source == MetadataSource.getColumns) {
            // Catalog name, Schema name, Table name, Column name
            return rows[0][2];
        } else {
            // All other data sources just leave empty here.
            return "";
        }
    }

    public final String getCatalogName(final int column) {
        // Same shape as getSchemaName. For getColumns it is the first row's first cell for every
        // column. For getSchemas it is the second cell of row column - 1.
        if (source == MetadataSource.getColumns) {
            // Catalog name, Schema name, Table name, Column name
            return rows[0][0];
        } else if (source == MetadataSource.getSchemas) {
            // Schema name, Catalog name
            return rows[column - 1][1];
        } else {
            // Other sources leave the catalog empty
            return "";
        }
    }

    public final int getColumnType(final int column) {
        return Types.VARCHAR;
    }

    public final String getColumnTypeName(final int column) {
        return "VARCHAR";
    }

    public final boolean isReadOnly(final int column) {
        return true;
    }

    public final boolean isWritable(final int column) {
        return false;
    }

    public final boolean isDefinitelyWritable(final int column) {
        return false;
    }

    public final String getColumnClassName(final int column) {
        return String.class.getName();
    }

    /**
     * Both wrapper methods always throw and never return a value.
     */
    public final <T> T unwrap(final Class<T> iface) throws WrapperException {
        throw new WrapperException();
    }

    public final boolean isWrapperFor(final Class<?> iface) throws WrapperException {
        throw new WrapperException();
    }

}
