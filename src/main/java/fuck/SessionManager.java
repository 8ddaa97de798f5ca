package fuck;

/**
 * Keeps the options of the open database sessions: the keep-alive interval in seconds (0 is off).
 */
public final class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private int keepAliveSeconds;

    public static SessionManager getInstance() {
        return instance;
    }

    public int getKeepAliveSeconds() {
        return keepAliveSeconds;
    }

    public void applyOptions() {
        keepAliveSeconds = Quiz.getInt("session.keepalive", 0);
    }
}
