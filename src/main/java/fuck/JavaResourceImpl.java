package fuck;

import com.torsalor.openapi.rdbms.schema.AQJavaResource;

/** The AQJavaResource a script gets from the metadata API. */
final class JavaResourceImpl extends ApiObjectImpl<JavaResourceInfo> implements AQJavaResource {
    JavaResourceImpl(ApiMetadataSource source, String database, String schema, JavaResourceInfo info) {
        super(source, database, schema, info);
    }
}
