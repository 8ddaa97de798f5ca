package fuck;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A server connection being registered or edited. Listeners are told of changes by name, such as
 * "server-type" when the environment (Production, Test, Development) changes.
 */
public class ServerConnection {
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    private final ConnectionMode mode;
    private String serverType;

    public ServerConnection(ConnectionMode mode) {
        this.mode = mode;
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
        String old = serverType;
        serverType = type;
        listeners.firePropertyChange("server-type", old, type);
    }
}
