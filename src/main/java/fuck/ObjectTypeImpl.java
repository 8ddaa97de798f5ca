package fuck;

import com.torsalor.openapi.rdbms.schema.AQObjectType;

/** The AQObjectType a script gets from the metadata API. */
final class ObjectTypeImpl extends ApiObjectImpl<ObjectTypeInfo> implements AQObjectType {
    ObjectTypeImpl(ApiMetadataSource source, String database, String schema, ObjectTypeInfo info) {
        super(source, database, schema, info);
    }
}
