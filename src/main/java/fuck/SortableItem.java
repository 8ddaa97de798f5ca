package fuck;

import java.io.File;

/**
 * A file named by a shell operand: the file and the path as the user wrote it, which is also its
 * sort key.
 */
public final class SortableItem {
    private final File file;
    private final String displayPath;

    public SortableItem(File file, String displayPath) {
        this.file = file;
        this.displayPath = displayPath;
    }

    public File getFile() {
        return file;
    }

    public String getDisplayPath() {
        return displayPath;
    }

    public String getSortKey() {
        return displayPath;
    }

    public static int compare(SortableItem first, SortableItem second) {
        return first.getSortKey().compareTo(second.getSortKey());
    }
}
