package fuck;

import com.torsalor.openapi.rdbms.schema.AQEvent;

/** The AQEvent a script gets from the metadata API. */
final class EventImpl extends ApiObjectImpl<EventInfo> implements AQEvent {
    EventImpl(ApiMetadataSource source, String database, String schema, EventInfo info) {
        super(source, database, schema, info);
    }
}
