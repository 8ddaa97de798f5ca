/*
 * Checks that CassandraTableBuilder turns a table's key alias lists, marshal type strings and
 * column definitions into columns and a CREATE TABLE source. table() gives one partition key "id"
 * and one reversed timestamp clustering column "ts", while definitions() repeats "id" and adds the
 * map column "tags"; the server version decides whether the repeated key is dropped.
 */
package fuck;

import org.junit.jupiter.api.Test;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A Cassandra table's columns built from the legacy schema tables' key aliases and marshal types. */
class CassandraTableBuilderTest {
    /**
     * Package prefix that the marshal type names below carry.
     */
    static final String M = "org.apache.cassandra.db.marshal.";

    static CassandraTable table() {
        CassandraTable t = new CassandraTable("ks", "events");
        t.keyAliases = "[\"id\"]";
        t.keyTypes = M + "Int32Type";
        t.columnAliases = "[\"ts\"]";
        // ReversedType around the timestamp marks "ts" as descending, which the source shows as
        // CLUSTERING ORDER BY ("ts" DESC).
        t.columnTypes = M + "CompositeType(" + M + "ReversedType(" + M + "TimestampType)," + M + "UTF8Type)";
        return t;
    }

    static List<CqlColumnDefinition> definitions() {
        List<CqlColumnDefinition> list = new ArrayList<>();
        list.add(new CqlColumnDefinition("id", M + "Int32Type", "partition_key"));
        list.add(new CqlColumnDefinition("tags", M + "MapType(" + M + "UTF8Type," + M + "LongType)", "regular"));
        return list;
    }

    @Test
    void keysClusteringOrderAndCollectionsMakeTheTableSource() throws SQLException {
        CassandraTable t = table();
        // On version 2.1 the "id" definition repeats the partition key and is dropped, leaving
        // three columns: id, ts and tags.
        new CassandraTableBuilder(new DatabaseDialect(ServerType.CASSANDRA, "2.1"), t, definitions()).initialize();
        assertEquals(3, t.getColumns().size());
        CassandraColumn id = (CassandraColumn) t.getColumns().get(0), ts = (CassandraColumn) t.getColumns().get(1);
        assertTrue(id.partitionKey && ts.clusteringKey && ts.reversed);
        assertFalse(t.denseStorage.dense);
        // Marshal types become CQL names: Int32Type int, TimestampType timestamp, and MapType of
        // UTF8Type and LongType map<text, bigint>.
        assertEquals("CREATE TABLE \"ks\".\"events\" (\n  \"id\" int,\n  \"ts\" timestamp,\n  \"tags\" map<text, bigint>,\n"
                + "  PRIMARY KEY (\"id\", \"ts\")\n) WITH CLUSTERING ORDER BY (\"ts\" DESC)", t.sourceVisitor.getSource());
    }

    @Test
    void olderServersKeepDefinitionsThatRepeatAKeyAndBlankAliasesAreRejected() throws SQLException {
        CassandraTable t = table();
        new CassandraTableBuilder(new DatabaseDialect(ServerType.CASSANDRA, "1.2"), t, definitions()).initialize();
        // On version 1.2 the repeated "id" definition is kept, giving four columns.
        assertEquals(4, t.getColumns().size());
        CassandraTable blank = table();
        blank.keyAliases = " ";
        // A key alias string of only whitespace makes initialize throw SQLException.
        assertThrows(SQLException.class, () -> new CassandraTableBuilder(new DatabaseDialect(ServerType.CASSANDRA, "2.1"), blank, definitions()).initialize());
    }
}
