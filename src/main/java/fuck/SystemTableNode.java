package fuck;

/** A system table (SQL Anywhere / IQ systable). */
public class SystemTableNode extends DatabaseObject {
    public final int tableId;

    public SystemTableNode(String schema, String name, int tableId) {
        super(schema, name, "TABLE");
        this.tableId = tableId;
    }
}
