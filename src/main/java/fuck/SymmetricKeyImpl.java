package fuck;

import com.torsalor.openapi.rdbms.schema.AQSymmetricKey;

/** The AQSymmetricKey a script gets from the metadata API. */
final class SymmetricKeyImpl extends ApiObjectImpl<SymmetricKeyInfo> implements AQSymmetricKey {
    SymmetricKeyImpl(ApiMetadataSource source, SymmetricKeyInfo info) {
        super(source, null, null, info);
    }
}
