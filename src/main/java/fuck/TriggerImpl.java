package fuck;

import com.torsalor.openapi.rdbms.schema.AQTrigger;

/** The AQTrigger a script gets from the metadata API. */
final class TriggerImpl extends ApiObjectImpl<TriggerInfo> implements AQTrigger {
    TriggerImpl(ApiMetadataSource source, String database, String schema, TriggerInfo info) {
        super(source, database, schema, info);
    }
}
