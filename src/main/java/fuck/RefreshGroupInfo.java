package fuck;

/** An Oracle refresh group, as the scripting API lists it. */
public class RefreshGroupInfo extends SchemaObjectInfo {
    public RefreshGroupInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
