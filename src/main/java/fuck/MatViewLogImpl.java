package fuck;

import com.torsalor.openapi.rdbms.schema.AQMatViewLog;

/** The AQMatViewLog a script gets from the metadata API. */
final class MatViewLogImpl extends ApiObjectImpl<MatViewLogInfo> implements AQMatViewLog {
    MatViewLogImpl(ApiMetadataSource source, String database, String schema, MatViewLogInfo info) {
        super(source, database, schema, info);
    }
}
