package fuck;

import com.torsalor.openapi.rdbms.schema.AQTable;

/** The AQTable a script gets from the metadata API. */
final class TableImpl extends ApiObjectImpl<TableInfo> implements AQTable {
    TableImpl(ApiMetadataSource source, String database, String schema, TableInfo info) {
        super(source, database, schema, info);
    }
}
