package fuck;

/** The select list of a MongoDB SQL query. */
public interface ColumnSource {
    boolean hasWildcard();

    ColumnDescriptor[] getColumns();
}
