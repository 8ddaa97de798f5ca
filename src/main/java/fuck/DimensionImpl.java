package fuck;

import com.torsalor.openapi.rdbms.schema.AQDimension;

/** The AQDimension a script gets from the metadata API. */
final class DimensionImpl extends ApiObjectImpl<DimensionInfo> implements AQDimension {
    DimensionImpl(ApiMetadataSource source, String database, String schema, DimensionInfo info) {
        super(source, database, schema, info);
    }
}
