package fuck;

import com.torsalor.openapi.rdbms.schema.AQRole;

/** The AQRole a script gets from the metadata API. */
final class RoleImpl extends ApiObjectImpl<RoleInfo> implements AQRole {
    RoleImpl(ApiMetadataSource source, String database, String schema, RoleInfo info) {
        super(source, database, schema, info);
    }
}
