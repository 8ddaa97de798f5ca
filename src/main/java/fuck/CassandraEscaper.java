package fuck;

import java.util.List;

/** Cassandra column building for the metadata loaders. */
public class CassandraEscaper {
    /** Set to have missing tables logged. */
    public static boolean trace;

    public static boolean isTraceOn() {
        return trace;
    }

    /** Adds one column per record, in record order; the kind (partition_key, clustering, regular...) is kept. */
    public static void loadColumns(DatabaseDialect dialect, TableInfo table, List<ColumnRecord> records) {
        for (ColumnRecord record : records) {
            ColumnInfo column = new ColumnInfo(ColumnInfo.lookupType(dialect, record.dataType, null), record.columnName,
                record.dataType, "partition_key".equals(record.kind) || "clustering".equals(record.kind) ? "NO" : "YES");
            column._tableName = record.tableName;
            column.keyType = record.kind;
            table.addColumn(column);
        }
    }
}
