package fuck;

/** A table of the schema tree. */
public class TableNode extends DatabaseObject {
    public TableNode(String schema, String name) {
        super(schema, name, "TABLE");
    }
}
