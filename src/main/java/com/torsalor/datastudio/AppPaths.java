package com.torsalor.datastudio;

import java.io.File;

/**
 * Installation folders. The home is the system property "datastudio.home", else the working
 * directory; drivers live in its "lib" folder.
 */
public final class AppPaths {
    public static String getHomePath() {
        return System.getProperty("datastudio.home", System.getProperty("user.dir"));
    }

    public static String getLibPath() {
        return getHomePath() + File.separator + "lib";
    }

    /** The lib folder as shown to the user, relative to the home placeholder. */
    public static String getLibDisplayPath() {
        return "[ADS_HOME]" + File.separator + "lib";
    }
}
