package fuck;

/** An Oracle database link, as the scripting API lists it. */
public class DatabaseLinkInfo extends SchemaObjectInfo {
    public DatabaseLinkInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
