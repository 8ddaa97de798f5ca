package fuck;

/** An index of a table. */
public class IndexInfo extends SchemaObject {
    public boolean unique;
    public int type;
    public int kind;
    public String tableSchema;
    public String _tableName;
    public String indexType;

    public IndexInfo(String database, String schema, String name, boolean unique, int type, int kind) {
        super(database, schema, name);
        this.unique = unique;
        this.type = type;
        this.kind = kind;
    }
}
