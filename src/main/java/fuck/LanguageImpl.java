package fuck;

import com.torsalor.openapi.rdbms.schema.AQLanguage;

/** The AQLanguage a script gets from the metadata API. */
final class LanguageImpl extends ApiObjectImpl<LanguageInfo> implements AQLanguage {
    LanguageImpl(MetadataSource2 source, LanguageInfo info) {
        super(source, null, null, info);
    }
}
