package fuck;

import java.io.File;

/**
 * The per-user data directory. The system property "datastudio.datadir" points it elsewhere (tests
 * use a temporary folder); otherwise it is ".datastudio" in the user's home.
 */
public final class AppDirectories {
    public static final String userDataDir = System.getProperty("datastudio.datadir",
            System.getProperty("user.home") + File.separator + ".datastudio");
}
