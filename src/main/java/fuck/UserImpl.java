package fuck;

import com.torsalor.openapi.rdbms.schema.AQUser;

/** The AQUser a script gets from the metadata API. */
final class UserImpl extends ApiObjectImpl<UserInfo> implements AQUser {
    UserImpl(ApiMetadataSource source, String database, String schema, UserInfo info) {
        super(source, database, schema, info);
    }
}
