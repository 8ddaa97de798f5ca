package fuck;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A registered server: its name and how to log in to it. While it is registered or edited,
 * listeners are told of changes by name, such as "server-type" when the environment (Production,
 * Test, Development) changes.
 */
public class ServerConnection {
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    private ConnectionMode mode;
    private String environment;
    /** The registered kind (SQL Server, ...): the registration's settings, or null. */
    DatabaseDialect serverType;
    public String name;
    public String url;
    public String user;
    public String password;

    public ServerConnection(ConnectionMode mode) {
        this.mode = mode;
    }

    public ServerConnection(String name, String url, String user, String password) {
        this.name = name;
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public ConnectionMode getMode() {
        return mode;
    }

    public void addListener(String name, PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(name, listener);
    }

    public void removeListener(String name, PropertyChangeListener listener) {
        listeners.removePropertyChangeListener(name, listener);
    }

    public void setServerType(String type) {
        String old = environment;
        environment = type;
        listeners.firePropertyChange("server-type", old, type);
    }

    public Connection connect() throws SQLException {
        return DriverManager.getConnection(url, user, password);
    }

    /** The label and button widths the registration panels line up on. */
    public LayoutMetrics getLayoutMetrics() {
        return new LayoutMetrics(80, new java.awt.Dimension(90, 25));
    }

    /** The server's settings as registered here; the password only when asked for. */
    public DatabaseDialect buildProperties(boolean withPassword) {
        DatabaseDialect d = new DatabaseDialect();
        d.setProperty("connection.name", name);
        d.setProperty("connection.username", user);
        if (withPassword)
            d.setProperty("connection.password", password);
        return d;
    }

    @Override
    public String toString() {
        return name;
    }
}
