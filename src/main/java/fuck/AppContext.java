package fuck;

import java.io.File;
import java.util.Properties;

/**
 * Application context: the settings file, the connections folder and the settings (which also hold
 * the connection folder mounts).
 */
public final class AppContext {
    public static final File settingsFile = new File(AppDirectories.userDataDir, "datastudio.properties");
    private static final AppContext instance = new AppContext();

    public static AppContext getInstance() {
        return instance;
    }

    /** The per-user data directory, where the settings and the scripts folder live. */
    public static File getHomeFolder() {
        return new File(AppDirectories.userDataDir);
    }

    public Properties getProperties() {
        return LicenseBase.getProperties();
    }

    public Properties getConnectionProperties() {
        return LicenseBase.getProperties();
    }

    public static String getConnectionFolder() {
        return LicenseAndPaths.connectionsDir;
    }

    public static void saveProperties() {
        LicenseBase.saveProperties();
    }

    /** Saves the mounts so that the server tree reads the changed folders when it reloads. */
    public static void reloadConnections() {
        saveProperties();
    }
}
