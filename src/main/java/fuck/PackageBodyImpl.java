package fuck;

import com.torsalor.openapi.rdbms.schema.AQPackageBody;

/** The AQPackageBody a script gets from the metadata API. */
final class PackageBodyImpl extends ApiObjectImpl<PackageBodyInfo> implements AQPackageBody {
    PackageBodyImpl(ApiMetadataSource source, String database, String schema, PackageBodyInfo info) {
        super(source, database, schema, info);
    }
}
