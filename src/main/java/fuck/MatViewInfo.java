package fuck;

/** Another name of {@link MaterializedViewInfo}. */
public class MatViewInfo extends MaterializedViewInfo {
    public MatViewInfo(String database, String schema, String name) {
        super(database, schema, name);
    }
}
