package fuck;

/** A Default found in the catalog, with its source text. */
public class DefaultInfo extends SchemaObjectInfo {
    public String source;
    public Object _defaultName;
    public Object created;
    public Object value;

    public DefaultInfo(String database, String schema, String name, String source) {
        super(database, schema, name);
        this.source = source;
        this._defaultName = name;
        this.value = source;
    }
}
