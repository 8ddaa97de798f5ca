package fuck;

import com.torsalor.openapi.rdbms.schema.AQPackage;

/** The AQPackage a script gets from the metadata API. */
final class PackageImpl extends ApiObjectImpl<PackageInfo> implements AQPackage {
    PackageImpl(ApiMetadataSource source, String database, String schema, PackageInfo info) {
        super(source, database, schema, info);
    }
}
