package fuck;

/** A Sybase ASE segment, as the scripting API lists it. */
public class SegmentInfo extends SchemaObjectInfo {
    public SegmentInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
