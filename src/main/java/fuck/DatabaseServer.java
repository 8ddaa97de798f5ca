package fuck;

/**
 * A server that runs the statements of a results compare.
 */
public class DatabaseServer extends ServerConnection {
    public DatabaseServer(String name, String url, String user, String password) {
        super(name, url, user, password);
    }
}
