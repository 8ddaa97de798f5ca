package fuck;

/** A Vertica projection, as the scripting API lists it. */
public class ProjectionInfo extends SchemaObjectInfo {
    public ProjectionInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
