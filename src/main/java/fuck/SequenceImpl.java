package fuck;

import com.torsalor.openapi.rdbms.schema.AQSequence;

/** The AQSequence a script gets from the metadata API. */
final class SequenceImpl extends ApiObjectImpl<SequenceInfo> implements AQSequence {
    SequenceImpl(ApiMetadataSource source, String database, String schema, SequenceInfo info) {
        super(source, database, schema, info);
    }
}
