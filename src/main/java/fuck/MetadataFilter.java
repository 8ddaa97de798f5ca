package fuck;

import java.util.ArrayList;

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

    /** The routines of a list that the server's filter shows. */
    public static <T extends ProcedureInfo> ArrayList<T> filter(DatabaseDialect dialect, Connection connection, ArrayList<T> objects, String database) {
        ArrayList<T> shown = new ArrayList<>();
        for (T object : objects) {
            if (resolve(dialect, connection, object) != null) {
                shown.add(object);
            }
        }
        return shown;
    }
}
