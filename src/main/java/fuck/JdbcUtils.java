package fuck;

/** Quiet close of JDBC resources: null is allowed and a failure to close is ignored. */
public final class JdbcUtils {
    private JdbcUtils() {
    }

    public static void close(AutoCloseable resource) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Exception ignored) {
            // nothing to do: the resource is gone either way
        }
    }
}
