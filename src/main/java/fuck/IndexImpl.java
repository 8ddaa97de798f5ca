package fuck;

import com.torsalor.openapi.rdbms.schema.AQIndex;

/** The AQIndex a script gets from the metadata API. */
final class IndexImpl extends ApiObjectImpl<IndexInfo> implements AQIndex {
    IndexImpl(ApiMetadataSource source, String database, String schema, IndexInfo info) {
        super(source, database, schema, info);
    }
}
