package fuck;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

    /**
     * The registered servers: the name.conn files of the connections folder and of each mounted
     * folder. The kind is read from "connection.rdbms" (GENERIC when unknown) and saved passwords
     * are decoded.
     */
    public static List<DatabaseDialect> loadConnections() {
        List<String> folders = new ArrayList<String>();
        folders.add(getConnectionFolder());
        for (MountedConnectionFolder mount : MountedConnectionFolder.loadMounts(getInstance().getConnectionProperties()))
            folders.add(mount.getFolder());
        List<DatabaseDialect> servers = new ArrayList<DatabaseDialect>();
        for (String folder : folders) {
            File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(".conn"));
            if (files == null) continue;
            Arrays.sort(files);
            for (File file : files) {
                try {
                    Properties props = PropertiesStore.load(file.getPath());
                    ServerType kind;
                    try {
                        kind = ServerType.byName(props.getProperty("connection.rdbms", "GENERIC"));
                    } catch (IllegalArgumentException e) {
                        kind = ServerType.GENERIC;
                    }
                    DatabaseDialect server = new DatabaseDialect(kind);
                    for (String key : props.stringPropertyNames()) server.setProperty(key, props.getProperty(key));
                    server.setProperty("connection.name", file.getName().substring(0, file.getName().length() - 5));
                    server.setProperty("connection.password", PasswordEncoder.getInstance().decode(props.getProperty("connection.password")));
                    servers.add(server);
                } catch (IOException e) {
                    AppLogger.getInstance().error("Cannot read " + file, e);
                }
            }
        }
        return servers;
    }
}
