package fuck;

/** A user-defined data type: an alias of a base type, a domain or a composite; the grids read _datatype. */
public class DataTypeInfo extends SchemaObject {
    public String baseType;
    public String length;
    public String scale;
    public String nullable;
    public Object _datatype;
    public String _type;
    public Object passByValue;

    public DataTypeInfo(String database, String schema, String name, String baseType, String length, String scale) {
        super(database, schema, name);
        this.baseType = baseType;
        this._datatype = baseType;
        this.length = length;
        this.scale = scale;
    }

    public DataTypeInfo(String database, String schema, String name, String baseType, String length, String scale,
            String nullable) {
        this(database, schema, name, baseType, length, scale);
        this.nullable = nullable;
    }
}
