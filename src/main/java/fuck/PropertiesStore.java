/*
 * Static helpers that write a Properties object to a file path and read one back, closing each
 * stream even when the call fails.
 */
package fuck;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Reads and writes properties files, creating the parent folder on save.
 */
public final class PropertiesStore {
    public static void save(Properties props, String fileName) throws IOException {
        File file = new File(fileName);
        // A bare file name has no parent, so no folder is made; otherwise missing folders are
        // created before the stream opens.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        }
    }

    public static Properties load(String fileName) throws IOException {
        Properties props = new Properties();
        // A missing file makes the stream constructor throw, so load fails rather than returning
        // empty properties.
        try (InputStream in = new FileInputStream(fileName)) {
            props.load(in);
        }
        return props;
    }
}
