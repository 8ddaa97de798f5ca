package fuck;

import java.io.File;

/**
 * Location of the default configuration file shipped in the installation directory.
 */
public final class ConfigLocations {
    public static final File configFile = new File(System.getProperty("user.dir"), "datastudio.default.properties");
}
