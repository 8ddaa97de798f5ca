package fuck;

/** A user-defined type in a Dependencies list; baseType is its source type. */
public class DataTypeItem extends DatabaseObject {
    public final String baseType;
    public final String metaType;

    public DataTypeItem(String schema, String name, String baseType, String metaType) {
        super(schema, name, "DATATYPE");
        this.baseType = baseType;
        this.metaType = metaType;
    }
}
