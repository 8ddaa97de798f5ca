package fuck;

import com.torsalor.openapi.rdbms.schema.AQObject;

/**
 * An object a script extracted through the metadata API: the source it came from, the database
 * and schema it lives in, and what the loader read of it.
 */
abstract class ApiObjectImpl<T> implements AQObject {
    protected final ApiMetadataSource source;
    protected final String database;
    protected final String schema;
    protected final T info;

    ApiObjectImpl(ApiMetadataSource source, String database, String schema, T info) {
        this.source = source;
        this.database = database;
        this.schema = schema;
        this.info = info;
    }

    /** The name the loader read; an object whose loader reads no named object gives its own. */
    @Override
    public String getName() {
        return ((NamedInfo) info).getName();
    }

    @Override
    public String getSchema() {
        return schema;
    }

    @Override
    public String getDatabase() {
        return database;
    }
}
