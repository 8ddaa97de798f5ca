package fuck;

/**
 * Finds the kind of server from the class name of its JDBC driver (org.postgresql.Driver is
 * POSTGRES).
 */
public final class DialectRegistry {
    private DialectRegistry() {
    }

    /** Null for a driver of no known kind. */
    public static DialectInfo getDialectInfo(String driver) {
        String name = driver == null ? "" : driver.toLowerCase();
        if (name.contains("mariadb")) {
            return new DialectInfo(ServerType.MYSQL);
        }
        for (ServerType type : ServerType.values()) {
            if (type != ServerType.GENERIC && name.contains(type.name().toLowerCase())) {
                return new DialectInfo(type);
            }
        }
        return null;
    }
}
