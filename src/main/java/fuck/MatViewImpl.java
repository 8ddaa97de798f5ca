package fuck;

import com.torsalor.openapi.rdbms.schema.AQMatView;

/** The AQMatView a script gets from the metadata API. */
final class MatViewImpl extends ApiObjectImpl<MatViewInfo> implements AQMatView {
    MatViewImpl(ApiMetadataSource source, String database, String schema, MatViewInfo info) {
        super(source, database, schema, info);
    }
}
