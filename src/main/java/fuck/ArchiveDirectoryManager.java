package fuck;

import java.io.File;

/**
 * The SQL history archive directory named by the "sqlhistory.archivedirectory" setting.
 */
public final class ArchiveDirectoryManager {
    private static File archiveDirectory;

    public static File getArchiveDirectory() {
        if (archiveDirectory == null) reloadArchiveDirectory();
        return archiveDirectory;
    }

    /** Reads the setting again and creates the directory when it is missing. */
    public static void reloadArchiveDirectory() {
        archiveDirectory = new File(Quiz.getProperty("sqlhistory.archivedirectory", Defaults.DEFAULT_ARCHIVE_DIRECTORY));
        archiveDirectory.mkdirs();
    }
}
