package fuck;

import com.torsalor.openapi.rdbms.schema.AQTableType;

/** The AQTableType a script gets from the metadata API. */
final class TableTypeImpl extends ApiObjectImpl<TableTypeInfo> implements AQTableType {
    TableTypeImpl(ApiMetadataSource source, String database, String schema, TableTypeInfo info) {
        super(source, database, schema, info);
    }
}
