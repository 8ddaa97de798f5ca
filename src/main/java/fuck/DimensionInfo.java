package fuck;

/** An Oracle dimension, as the scripting API lists it. */
public class DimensionInfo extends SchemaObjectInfo {
    public DimensionInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
