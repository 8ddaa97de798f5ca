package fuck;

import com.torsalor.openapi.rdbms.schema.AQQueue;

/** The AQQueue a script gets from the metadata API. */
final class QueueImpl extends ApiObjectImpl<QueueInfo> implements AQQueue {
    QueueImpl(ApiMetadataSource source, String database, String schema, QueueInfo info) {
        super(source, database, schema, info);
    }
}
