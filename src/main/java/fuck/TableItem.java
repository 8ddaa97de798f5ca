package fuck;

/** A table in a Dependencies list. */
public class TableItem extends DatabaseObject {
    public TableItem(String schema, String name) {
        super(schema, name, "TABLE");
    }
}
