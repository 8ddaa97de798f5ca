package fuck;

/** A symmetric key of a SQL Server database, as the scripting API lists it. */
public class SymmetricKeyInfo extends SchemaObjectInfo {
    public SymmetricKeyInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
