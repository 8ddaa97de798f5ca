package fuck;

import java.io.File;
import java.util.List;

/**
 * Whether CVS left a file in conflict: after a merge with conflicts its Entries line carries the
 * timestamp "Result of merge+...".
 */
final class ConflictChecker {
    private ConflictChecker() {
    }

    static boolean isConflicted(String entriesPath, String name) {
        try {
            File entries = new File(entriesPath);
            if (entries.exists()) {
                for (String line : FileLines.readLines(entries, "ISO-8859-1")) {
                    String[] tokens = line.split("/");
                    if (line.startsWith("/") && tokens.length > 3 && tokens[1].equals(name)) {
                        return tokens[3].startsWith("Result of merge+");
                    }
                }
            }
        } catch (Exception e) {
            // an unreadable Entries file shows no conflict
        }
        return false;
    }
}
