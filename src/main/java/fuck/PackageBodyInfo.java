package fuck;

/** A PackageBody found in the catalog, with its source text. */
public class PackageBodyInfo extends SchemaObjectInfo {
    public String source;

    public PackageBodyInfo(String database, String schema, String name, String source) {
        super(database, schema, name);
        this.source = source;
    }
}
