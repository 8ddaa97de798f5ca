package fuck;

import com.torsalor.openapi.rdbms.schema.AQAsymmetricKey;

/** The AQAsymmetricKey a script gets from the metadata API. */
final class AsymmetricKeyImpl extends ApiObjectImpl<AsymmetricKeyInfo> implements AQAsymmetricKey {
    AsymmetricKeyImpl(ApiMetadataSource source, AsymmetricKeyInfo info) {
        super(source, null, null, info);
    }
}
