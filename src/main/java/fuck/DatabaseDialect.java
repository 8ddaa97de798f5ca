package fuck;

/** The kind of server a connection talks to, and what its catalog offers. */
public class DatabaseDialect {
    public ServerType type;

    public DatabaseDialect(ServerType type) {
        this.type = type;
    }

    /** Prefix of the catalog views the login may read (Oracle ALL_/USER_/DBA_). */
    public String getPrefix() {
        return "ALL";
    }
}
