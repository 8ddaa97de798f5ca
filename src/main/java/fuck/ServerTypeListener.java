/*
 * Handles "server-type" changes by loading the chosen environment's permission defaults into a
 * ServerPermissionsPanel and then queuing a PanelRefreshTask through DialogUtils.runLater. A value
 * other than Production, Test or Development returns before anything is loaded or refreshed.
 */
package fuck;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Loads the global permission defaults of the chosen environment into the permissions tab.
 */
final class ServerTypeListener implements PropertyChangeListener {
    final ServerPermissionsPanel panel;
    final ServerConnection connection;

    ServerTypeListener(ServerPermissionsPanel panel, ServerConnection connection) {
        this.panel = panel;
        this.connection = connection;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        Object type = event.getNewValue();
        if ("Production".equals(type)) panel.loadProdPermissions();
        else if ("Test".equals(type)) panel.loadTestPermissions();
        else if ("Development".equals(type)) panel.loadDevPermissions();
        else return;
        DialogUtils.runLater(new PanelRefreshTask(panel));
    }
}
