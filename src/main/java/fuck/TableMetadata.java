package fuck;

/** The columns of a table as the table writer looks them up by name; TableInfo holds them. */
public interface TableMetadata {
    ColumnInfo getColumnInfo(String name);
}
