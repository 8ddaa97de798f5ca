/*
 * Builds the statement in one pass over the table's columns. Each column becomes a line, while
 * partition and clustering key columns are gathered in column order. PRIMARY KEY and any WITH
 * options are then written from what was gathered.
 */
package fuck;

import java.util.ArrayList;
import java.util.List;

/** Writes the CQL CREATE TABLE of a Cassandra table from its columns, keys, order and storage. */
public class TableSourceVisitor {
    private final TableInfo table;

    public TableSourceVisitor(TableInfo table) {
        this.table = table;
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside, so a"b becomes "a""b".
     */
    private static String q(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    public String getSource() {
        StringBuilder b = new StringBuilder("CREATE TABLE ");
        // The name is qualified by the database only when one is set.
        if (table._database != null) b.append(q(table._database)).append('.');
        b.append(q(table._name)).append(" (\n");
        List<String> partition = new ArrayList<>(), clustering = new ArrayList<>(), order = new ArrayList<>();
        for (ColumnInfo column : table.getColumns()) {
            // Only a CassandraColumn carries a CQL type, a clustering flag and a direction; other
            // columns fall back to their dataType and can only join the partition key.
            CassandraColumn cc = column instanceof CassandraColumn ? (CassandraColumn) column : null;
            b.append("  ").append(q(column._name)).append(' ').append(cc != null ? cc.cqlType() : column.dataType).append(",\n");
            if (column.partitionKey) partition.add(q(column._name));
            if (cc != null && cc.clusteringKey) {
                clustering.add(q(column._name));
                order.add(q(column._name) + (cc.reversed ? " DESC" : " ASC"));
            }
        }
        // A single partition column is written bare, several are parenthesised, as in PRIMARY KEY
        // (("a", "b"), "c") with "c" clustering.
        String pk = partition.size() == 1 ? partition.get(0) : "(" + String.join(", ", partition) + ")";
        b.append("  PRIMARY KEY (").append(pk);
        for (String c : clustering) b.append(", ").append(c);
        b.append(")\n)");
        List<String> options = new ArrayList<>();
        // The options share one WITH and are joined by AND, e.g. WITH COMPACT STORAGE AND
        // CLUSTERING ORDER BY ("c" ASC).
        if (table.denseStorage != null && table.denseStorage.dense) options.add("COMPACT STORAGE");
        if (!clustering.isEmpty()) options.add("CLUSTERING ORDER BY (" + String.join(", ", order) + ")");
        if (!options.isEmpty()) b.append(" WITH ").append(String.join(" AND ", options));
        return b.toString();
    }
}
