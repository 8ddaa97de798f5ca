package fuck;

import com.torsalor.openapi.rdbms.schema.AQAssembly;

/** The AQAssembly a script gets from the metadata API. */
final class AssemblyImpl extends ApiObjectImpl<AssemblyInfo> implements AQAssembly {
    AssemblyImpl(ApiMetadataSource source, String database, AssemblyInfo info) {
        super(source, database, null, info);
    }
}
