package fuck;

import com.torsalor.openapi.rdbms.schema.AQLanguage;

/** The AQLanguage a script gets from the metadata API. */
final class LanguageImpl extends ApiObjectImpl<LanguageInfo> implements AQLanguage {
    LanguageImpl(ApiMetadataSource source, LanguageInfo info) {
        super(source, null, null, info);
    }
}
