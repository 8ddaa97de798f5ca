package fuck;

/** A Package found in the catalog, with its source text. */
public class PackageInfo extends SchemaObject {
    public String source;

    public PackageInfo(String database, String schema, String name, String source) {
        super(database, schema, name);
        this.source = source;
    }
}
