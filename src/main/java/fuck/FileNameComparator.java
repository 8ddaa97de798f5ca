package fuck;

import java.io.File;
import java.util.Comparator;

/** A sort key of file differences: the file's name, ascending or descending. */
final class FileNameComparator implements Comparator<File> {
    private final FileDifferencesResult owner;
    private final boolean ascending;

    FileNameComparator(FileDifferencesResult owner, boolean ascending) {
        this.owner = owner;
        this.ascending = ascending;
    }

    @Override
    public int compare(File first, File second) {
        int result = first.getName().compareTo(second.getName());
        return ascending ? result : -result;
    }
}
