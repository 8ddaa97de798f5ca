package fuck;

import com.torsalor.openapi.rdbms.schema.AQProcedure;

/** The AQProcedure a script gets from the metadata API. */
final class ProcedureImpl extends ApiObjectImpl<ProcedureInfo> implements AQProcedure {
    ProcedureImpl(ApiMetadataSource source, String database, String schema, ProcedureInfo info) {
        super(source, database, schema, info);
    }
}
