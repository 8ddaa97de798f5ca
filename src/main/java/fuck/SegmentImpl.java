package fuck;

import com.torsalor.openapi.rdbms.schema.AQSegment;

/** The AQSegment a script gets from the metadata API. */
final class SegmentImpl extends ApiObjectImpl<SegmentInfo> implements AQSegment {
    SegmentImpl(ApiMetadataSource source, String database, String schema, SegmentInfo info) {
        super(source, database, schema, info);
    }
}
