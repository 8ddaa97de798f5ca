/*
 * Holds a fixed host, port and user for an SSH terminal, and builds them from typed text by
 * splitting at the first '@' and the last ':' that follows it.
 */
package fuck;

/** Where an SSH terminal connects: host, port and user. */
public final class SshConnectionInfo {
    private final String host;
    private final int port;
    private final String user;

    public SshConnectionInfo(String host, int port, String user) {
        this.host = host;
        this.port = port;
        this.user = user;
    }

    /** "user@host[:port]", port 22 when none is given. */
    public static SshConnectionInfo parse(String text) {
        // For "ann@box:2222", at is 3 and colon is 7, giving host "box" and port 2222. For plain
        // "box", both are -1, so colon > at is false: the host is the whole text, the port is 22
        // and the user is the user.name property. A leading '@' (at 0) also falls back to
        // user.name.
        int at = text.indexOf('@');
        int colon = text.lastIndexOf(':');
        String host = text.substring(at + 1, colon > at ? colon : text.length());
        // Text after the colon that is not a number throws NumberFormatException, which
        // SshTerminalAction reports to the user.
        int port = colon > at ? Integer.parseInt(text.substring(colon + 1)) : 22;
        return new SshConnectionInfo(host, port, at > 0 ? text.substring(0, at) : System.getProperty("user.name"));
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }
}
