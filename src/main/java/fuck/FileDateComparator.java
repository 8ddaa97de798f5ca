package fuck;

import java.io.File;
import java.util.Comparator;

/** A sort key of file differences: the file's modification date, ascending or descending. */
final class FileDateComparator implements Comparator<File> {
    private final FileDifferencesResult owner;
    private final boolean ascending;

    FileDateComparator(FileDifferencesResult owner, boolean ascending) {
        this.owner = owner;
        this.ascending = ascending;
    }

    @Override
    public int compare(File first, File second) {
        int result = Long.compare(first.lastModified(), second.lastModified());
        return ascending ? result : -result;
    }
}
