package fuck;

import com.torsalor.openapi.rdbms.schema.AQDataType;

/** The AQDataType a script gets from the metadata API. */
final class DataTypeImpl extends ApiObjectImpl<DataTypeInfo> implements AQDataType {
    DataTypeImpl(ApiMetadataSource source, String database, String schema, DataTypeInfo info) {
        super(source, database, schema, info);
    }
}
