package fuck;

import com.torsalor.openapi.rdbms.schema.AQView;

/** The AQView a script gets from the metadata API. */
final class ViewImpl extends ApiObjectImpl<ViewInfo> implements AQView {
    ViewImpl(ApiMetadataSource source, String database, String schema, ViewInfo info) {
        super(source, database, schema, info);
    }
}
