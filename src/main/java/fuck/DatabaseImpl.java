package fuck;

import com.torsalor.openapi.rdbms.schema.AQDatabase;

/** The AQDatabase a script gets from the metadata API: a database of the server, by name. */
final class DatabaseImpl extends ApiObjectImpl<String> implements AQDatabase {
    DatabaseImpl(ApiMetadataSource source, String database, String name) {
        super(source, database, null, name);
    }

    @Override
    public String getName() {
        return info;
    }
}
