package fuck;

import com.torsalor.openapi.rdbms.schema.AQCertificate;

/** The AQCertificate a script gets from the metadata API. */
final class CertificateImpl extends ApiObjectImpl<CertificateInfo> implements AQCertificate {
    CertificateImpl(ApiMetadataSource source, CertificateInfo info) {
        super(source, null, null, info);
    }
}
