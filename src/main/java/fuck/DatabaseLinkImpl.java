package fuck;

import com.torsalor.openapi.rdbms.schema.AQDatabaseLink;

/** The AQDatabaseLink a script gets from the metadata API. */
final class DatabaseLinkImpl extends ApiObjectImpl<DatabaseLinkInfo> implements AQDatabaseLink {
    DatabaseLinkImpl(ApiMetadataSource source, String database, String schema, DatabaseLinkInfo info) {
        super(source, database, schema, info);
    }
}
