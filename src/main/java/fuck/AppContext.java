package fuck;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The program's stored properties, read from backend.properties in the program's home folder
 * (the system property "backend.home", else ".backend" in the user's home).
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private final Properties properties = new Properties();

    private AppContext() {
        File file = getPropertiesFile();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                AppLogger.getInstance().error("Cannot read " + file, e);
            }
        }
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

    public static void saveProperties() {
        File file = getPropertiesFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            INSTANCE.properties.store(out, null);
        } catch (IOException e) {
            AppLogger.getInstance().error("Cannot write " + file, e);
        }
    }
}
