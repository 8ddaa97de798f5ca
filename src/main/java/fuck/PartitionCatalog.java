package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** Greenplum partitions (pg_catalog.pg_partitions). */
public final class PartitionCatalog {
    private PartitionCatalog() {
    }

    /**
     * The partitions of a table: those directly under {@code table}, or the top level when it is
     * null. Rows are (name, type, level, rank, boundary).
     */
    public static ArrayList loadPartitions(DatabaseDialect dialect, Connection conn, String schema, String table,
            boolean withSubpartitions, String parentTable, int level) {
        String sql = "SELECT partitiontablename, partitiontype, partitionlevel, partitionrank, partitionboundary"
                + " FROM pg_catalog.pg_partitions WHERE schemaname = ? AND tablename = ? AND parentpartitiontablename "
                + (table == null ? "IS NULL" : "= ?") + " ORDER BY partitionposition";
        return new ArrayList(table == null ? CatalogRows.query(conn, sql, schema, parentTable)
                : CatalogRows.query(conn, sql, schema, parentTable, table));
    }
}
