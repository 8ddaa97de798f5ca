package fuck;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Holds the application settings read from AppContext.settingsFile when the class loads.
 * SettingsSaveThread writes them back.
 */
public final class SettingsManager {
    static final Logger log = Logger.getLogger(SettingsManager.class);
    static final Store settings = new Store();

    static {
        settings.load(AppContext.settingsFile);
    }

    /** The settings; store(OutputStream) writes them without a comment line. */
    public static final class Store extends Properties {
        public void store(OutputStream out) throws IOException {
            store(out, null);
        }

        void load(File file) {
            if (!file.isFile()) return;
            try (InputStream in = new FileInputStream(file)) {
                load(in);
            } catch (IOException e) {
                log.error(e);
            }
        }
    }
}
