package fuck;

import java.sql.Connection;

/**
 * Applies the object filter of a server registration to a loaded object.
 */
public final class MetadataFilter {

    private MetadataFilter() {
    }

    /**
     * The object when the server's filter shows it, else null.
     */
    public static Object resolve(DatabaseDialect dialect, Connection connection, ProcedureInfo object) {
        return object != null && dialect.isIncluded(object._name) ? object : null;
    }
}
