package fuck;

import com.torsalor.openapi.rdbms.schema.AQNickname;

/** The AQNickname a script gets from the metadata API. */
final class NicknameImpl extends ApiObjectImpl<NicknameInfo> implements AQNickname {
    NicknameImpl(ApiMetadataSource source, String database, String schema, NicknameInfo info) {
        super(source, database, schema, info);
    }
}
