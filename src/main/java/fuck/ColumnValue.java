package fuck;

/** The value an ORDER BY key of a MongoDB SQL query carries. */
public interface ColumnValue {
}
