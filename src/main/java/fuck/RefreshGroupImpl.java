package fuck;

import com.torsalor.openapi.rdbms.schema.AQRefreshGroup;

/** The AQRefreshGroup a script gets from the metadata API. */
final class RefreshGroupImpl extends ApiObjectImpl<RefreshGroupInfo> implements AQRefreshGroup {
    RefreshGroupImpl(ApiMetadataSource source, String database, String schema, RefreshGroupInfo info) {
        super(source, database, schema, info);
    }
}
