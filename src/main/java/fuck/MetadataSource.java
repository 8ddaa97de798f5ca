package fuck;

/** The JDBC metadata call a string table's rows come from. */
public enum MetadataSource {
    getColumns,
    getSchemas
}
