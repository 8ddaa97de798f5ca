package fuck;

/**
 * The per-user data directory: the program's home folder (see AppContext).
 */
public final class AppDirectories {
    public static final String userDataDir = AppContext.settingsFile.getParent();
}
