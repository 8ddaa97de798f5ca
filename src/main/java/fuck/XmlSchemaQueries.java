/*
 * Lists a database's XML schema collections with one catalog query, and returns an empty list for
 * any dialect but SQL Server.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The XML schema collections of a SQL Server database (those of the sys schema left out). */
public final class XmlSchemaQueries {
    private XmlSchemaQueries() {
    }

    public static ArrayList<XmlSchemaCollectionInfo> listXmlSchemaCollections(DatabaseDialect dialect, Connection conn, String database,
            String schema) {
        ArrayList<XmlSchemaCollectionInfo> collections = new ArrayList<>();
        // Other dialects skip the query, so the caller gets the empty list.
        if (dialect.isMssql()) {
            for (Object[] row : ApiQueries.rows(conn, "SELECT SCHEMA_NAME(schema_id), name FROM " + ApiQueries.sys(database, "xml_schema_collections")
                    + " WHERE schema_id <> 4", "name", "SCHEMA_NAME(schema_id)", schema)) {
                // The columns follow the SELECT order: the schema name first, then the collection
                // name.
                collections.add(new XmlSchemaCollectionInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1])));
            }
        }
        return collections;
    }
}
