package fuck;

/** A trigger of the schema tree, with the table it fires on. */
public class TriggerNode extends DatabaseObject {
    private final String _tableName;

    public TriggerNode(String schema, String name, String tableName) {
        super(schema, name, "TRIGGER");
        this._tableName = tableName;
    }

    /** A trigger found as a dependency; system tells a system trigger. */
    public TriggerNode(boolean system, String schema, String name, String tableName) {
        this(schema, name, tableName);
    }

    public TriggerNode(boolean system, String schema, String name, String tableOwner, String tableName) {
        this(schema, name, tableName);
    }

    @Override
    public String getTableName() {
        return _tableName;
    }
}
