package fuck;

/** An XML schema collection of a SQL Server database, as the scripting API lists it. */
public class XmlSchemaCollectionInfo extends SchemaObjectInfo {
    public XmlSchemaCollectionInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
