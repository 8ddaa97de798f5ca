package fuck;

/** An Oracle advanced queue, as the scripting API lists it. */
public class QueueInfo extends SchemaObjectInfo {
    public QueueInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
