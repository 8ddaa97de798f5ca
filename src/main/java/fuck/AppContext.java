package fuck;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The program's stored properties, read from backend.properties in the program's home folder
 * (the system property "backend.home", else ".backend" in the user's home). They are the settings
 * that LicenseBase and its other names read, and they also hold the connection folder mounts.
 */
public final class AppContext {
    /** The settings file, in the home folder as it was when the program started. */
    public static final File settingsFile = getPropertiesFile();
    private static final AppContext INSTANCE = new AppContext();

    // SettingsManager reads them from settingsFile.
    private final Properties properties = SettingsManager.settings;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static File getHomeFolder() {
        return new File(System.getProperty("backend.home", new File(System.getProperty("user.home"), ".backend").getPath()));
    }

    static File getPropertiesFile() {
        return new File(getHomeFolder(), "backend.properties");
    }

    public Properties getProperties() {
        return properties;
    }

    public Properties getConnectionProperties() {
        return properties;
    }

    public static String getConnectionFolder() {
        return LicenseAndPaths.connectionsDir;
    }

    public static void saveProperties() {
        File file = getPropertiesFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            INSTANCE.properties.store(out, null);
        } catch (IOException e) {
            AppLogger.getInstance().error("Cannot write " + file, e);
        }
    }

    /** Saves the mounts so that the server tree reads the changed folders when it reloads. */
    public static void reloadConnections() {
        LicenseBase.saveProperties();
    }
}
