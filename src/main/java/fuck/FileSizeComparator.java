package fuck;

import java.io.File;
import java.util.Comparator;

/** A sort key of file differences: the file's size, ascending or descending. */
final class FileSizeComparator implements Comparator<File> {
    private final FileDifferencesResult owner;
    private final boolean ascending;

    FileSizeComparator(FileDifferencesResult owner, boolean ascending) {
        this.owner = owner;
        this.ascending = ascending;
    }

    @Override
    public int compare(File first, File second) {
        int result = Long.compare(first.length(), second.length());
        return ascending ? result : -result;
    }
}
