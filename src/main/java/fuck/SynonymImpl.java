package fuck;

import com.torsalor.openapi.rdbms.schema.AQSynonym;

/** The AQSynonym a script gets from the metadata API. */
final class SynonymImpl extends ApiObjectImpl<SynonymInfo> implements AQSynonym {
    SynonymImpl(ApiMetadataSource source, String database, String schema, SynonymInfo info) {
        super(source, database, schema, info);
    }
}
