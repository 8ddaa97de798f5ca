package fuck;

import com.torsalor.openapi.rdbms.schema.AQRule;

/** The AQRule a script gets from the metadata API. */
final class RuleImpl extends ApiObjectImpl<RuleInfo> implements AQRule {
    RuleImpl(ApiMetadataSource source, String database, String schema, RuleInfo info) {
        super(source, database, schema, info);
    }
}
