package fuck;

/** A column of a Cassandra table with its key role, order and collection types. */
public class CassandraColumn extends ColumnInfo {
    public boolean clusteringKey;
    public boolean reversed;
    /** partition_key, clustering, regular or static. */
    public String kind;
    public String valueType;
    public SqlDataType keyDataType;
    public SqlDataType valueDataType;

    public CassandraColumn(SqlDataType sqlType, String name, String dataType, String nullable) {
        super(sqlType, name, dataType, nullable);
    }

    /** The type as CQL writes it: map<k, v>, list<e>, set<e> or the simple type. */
    public String cqlType() {
        return keyType == null ? dataType : dataType + "<" + keyType + (valueType == null ? "" : ", " + valueType) + ">";
    }
}
