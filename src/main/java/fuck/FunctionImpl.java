package fuck;

import com.torsalor.openapi.rdbms.schema.AQFunction;
import com.torsalor.openapi.rdbms.schema.AQProcedure;

/** The AQFunction a script gets from the metadata API. */
final class FunctionImpl extends ApiObjectImpl<FunctionInfo> implements AQFunction, AQProcedure {
    FunctionImpl(ApiMetadataSource source, String database, String schema, FunctionInfo info) {
        super(source, database, schema, info);
    }
}
