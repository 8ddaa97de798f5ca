package fuck;

/**
 * JDBC helpers. DbUtil is another name for it.
 */
public class JdbcUtils {

    /** Closes a result set, statement or connection, ignoring null and any error. */
    public static void close(AutoCloseable resource) {
        if (resource == null)
            return;
        try {
            resource.close();
        } catch (Exception e) {
            // nothing to do: the resource is given up either way
        }
    }
}
