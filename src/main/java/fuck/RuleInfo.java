package fuck;

/** A rule, with the table it is bound to and its definition. */
public class RuleInfo extends SchemaObjectInfo {
    public String tableName;
    public String definition;

    public RuleInfo(String database, String schema, String name, String tableName, String definition) {
        super(database, schema, name);
        this.tableName = tableName;
        this.definition = definition;
    }
}
