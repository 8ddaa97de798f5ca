package fuck;

import com.torsalor.openapi.rdbms.schema.AQSchema;

/** The AQSchema a script gets from the metadata API. */
final class SchemaImpl extends ApiObjectImpl<DatabaseInfo> implements AQSchema {
    SchemaImpl(ApiMetadataSource source, String database, String schema, DatabaseInfo info) {
        super(source, database, schema, info);
    }

    @Override
    public String getName() {
        return info._schema;
    }
}
