package fuck;

/** An Oracle Java resource, as the scripting API lists it. */
public class JavaResourceInfo extends SchemaObjectInfo {
    public JavaResourceInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
