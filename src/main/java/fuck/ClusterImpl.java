package fuck;

import com.torsalor.openapi.rdbms.schema.AQCluster;

/** The AQCluster a script gets from the metadata API. */
final class ClusterImpl extends ApiObjectImpl<ClusterInfo> implements AQCluster {
    ClusterImpl(ApiMetadataSource source, String database, String schema, ClusterInfo info) {
        super(source, database, schema, info);
    }
}
