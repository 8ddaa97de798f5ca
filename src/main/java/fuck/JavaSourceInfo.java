package fuck;

/** An Oracle Java source, as the scripting API lists it. */
public class JavaSourceInfo extends SchemaObjectInfo {
    public JavaSourceInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
