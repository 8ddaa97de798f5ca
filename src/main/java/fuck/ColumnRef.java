package fuck;

/** A constraint of a table: kind 0 primary key, 1 foreign key, 2 unique, 3 check, 4 rule, 5 default. */
public class ColumnRef extends SchemaObject {
    public int kind;
    public String definition;
    public TableInfo referencedTable;

    public ColumnRef(String name, int kind, String definition) {
        this._name = name;
        this.kind = kind;
        this.definition = definition;
    }

    public ColumnRef(String schema, String name, int kind) {
        this(name, kind, "");
        this._schema = schema;
    }
}
