package fuck;

/** A certificate of a SQL Server database, as the scripting API lists it. */
public class CertificateInfo extends SchemaObjectInfo {
    public CertificateInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
