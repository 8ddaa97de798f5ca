package fuck;

import com.torsalor.openapi.rdbms.schema.AQSymmetricKey;

/** The AQSymmetricKey a script gets from the metadata API. */
final class SymmetricKeyImpl extends ApiObjectImpl<SymmetricKeyInfo> implements AQSymmetricKey {
    SymmetricKeyImpl(MetadataSource2 source, SymmetricKeyInfo info) {
        super(source, null, null, info);
    }
}
