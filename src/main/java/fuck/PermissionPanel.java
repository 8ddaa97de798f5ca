package fuck;

import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * A tab that edits a server connection's permissions.
 */
public interface PermissionPanel {
    JComponent getPropertyTable();

    ArrayList<ConfigProperty> getServerPermissionsProperties();
}
