package fuck;

import com.torsalor.openapi.rdbms.schema.AQDefault;

/** The AQDefault a script gets from the metadata API. */
final class DefaultImpl extends ApiObjectImpl<DefaultInfo> implements AQDefault {
    DefaultImpl(ApiMetadataSource source, String database, String schema, DefaultInfo info) {
        super(source, database, schema, info);
    }
}
