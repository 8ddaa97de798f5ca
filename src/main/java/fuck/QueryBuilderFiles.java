package fuck;

import java.io.File;
import java.util.Locale;

/**
 * The file types a Query Builder opens: its own query files (.qbq) and plain SQL files.
 */
public final class QueryBuilderFiles {
    public static final String PRIMARY_EXTENSION = ".qbq";
    public static final String SECONDARY_EXTENSION = ".sql";

    private QueryBuilderFiles() {
    }

    public static boolean hasPrimaryExtension(File file) {
        return file.getName().toLowerCase(Locale.ROOT).endsWith(PRIMARY_EXTENSION);
    }

    public static boolean hasSecondaryExtension(File file) {
        return file.getName().toLowerCase(Locale.ROOT).endsWith(SECONDARY_EXTENSION);
    }
}
