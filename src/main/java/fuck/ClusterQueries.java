/*
 * Lists or finds the clusters of an Oracle schema by querying CLUSTERS and turning each row into a
 * ClusterInfo.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The clusters of an Oracle schema. */
public final class ClusterQueries {
    private ClusterQueries() {
    }

    public static ArrayList<ClusterInfo> listClusters(DatabaseDialect dialect, Connection conn, String database, String schema) {
        // A null name asks for every cluster of the schema.
        return query(dialect, conn, database, schema, null);
    }

    public static ClusterInfo findCluster(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        // Runs the same query restricted to the name and keeps the first result through
        // ApiQueries.first.
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static ArrayList<ClusterInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        ArrayList<ClusterInfo> list = new ArrayList<>();
        // The columns are passed as OWNER, then CLUSTER_NAME, and are read back in that order as
        // row[0] and row[1].
        for (Object[] row : ApiQueries.oracle(dialect, conn, "CLUSTERS", "OWNER", "CLUSTER_NAME", schema, name)) {
            list.add(new ClusterInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1])));
        }
        return list;
    }
}
