package fuck;

import java.io.File;

/**
 * Prepares a stand-alone entry point (the test-data set self tests): the data folder and the
 * settings it reads.
 */
public final class Bootstrap {

    private Bootstrap() {
    }

    public static void init() {
        new File(AppDirectories.userDataDir).mkdirs();
        LicenseBase.getProperties();
    }
}
