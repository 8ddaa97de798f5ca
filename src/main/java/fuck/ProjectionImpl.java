package fuck;

import com.torsalor.openapi.rdbms.schema.AQProjection;

/** The AQProjection a script gets from the metadata API. */
final class ProjectionImpl extends ApiObjectImpl<ProjectionInfo> implements AQProjection {
    ProjectionImpl(ApiMetadataSource source, String database, String schema, ProjectionInfo info) {
        super(source, database, schema, info);
    }
}
