package fuck;

import com.torsalor.openapi.rdbms.schema.AQJavaSource;

/** The AQJavaSource a script gets from the metadata API. */
final class JavaSourceImpl extends ApiObjectImpl<JavaSourceInfo> implements AQJavaSource {
    JavaSourceImpl(ApiMetadataSource source, String database, String schema, JavaSourceInfo info) {
        super(source, database, schema, info);
    }
}
