package fuck;

/** A Cassandra table: the table model under the name the Cassandra loader uses. */
public class CassandraTable extends TableInfo {

    public CassandraTable(String keyspace, String name) {
        super(keyspace, null, name);
    }
}
