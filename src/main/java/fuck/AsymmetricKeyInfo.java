package fuck;

/** An asymmetric key of a SQL Server database, as the scripting API lists it. */
public class AsymmetricKeyInfo extends SchemaObjectInfo {
    public AsymmetricKeyInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
