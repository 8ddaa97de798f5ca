package fuck;

/** An Oracle database link. */
public class DatabaseLinkNode extends DatabaseObject {
    public DatabaseLinkNode(String schema, String name) {
        super(schema, name, "DBLINK");
    }
}
