package fuck;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/** Sorts files by its keys in the order they were added; a later key breaks ties of the earlier. */
final class CompositeFileComparator implements Comparator<File> {
    private final ArrayList<Comparator<File>> keys = new ArrayList<>();

    void add(Comparator<File> key) {
        keys.add(key);
    }

    @Override
    public int compare(File first, File second) {
        for (Comparator<File> key : keys) {
            int result = key.compare(first, second);
            if (result != 0) return result;
        }
        return 0;
    }
}
