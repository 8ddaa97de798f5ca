package fuck;

import com.torsalor.openapi.rdbms.schema.AQArrayType;

/** The AQArrayType a script gets from the metadata API. */
final class ArrayTypeImpl extends ApiObjectImpl<ArrayTypeInfo> implements AQArrayType {
    ArrayTypeImpl(ApiMetadataSource source, String database, String schema, ArrayTypeInfo info) {
        super(source, database, schema, info);
    }
}
