package fuck;

import java.io.File;
import java.io.IOException;

/** The paths handed to version control commands. */
public final class FilePaths {
    private FilePaths() {
    }

    /** The file's canonical path. */
    public static String toPath(File file) throws IOException {
        return file.getCanonicalPath();
    }
}
