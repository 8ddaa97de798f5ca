package fuck;

import java.util.Comparator;

/**
 * Orders connection folder mounts by name, ignoring case.
 */
final class MountComparator implements Comparator<MountedConnectionFolder> {
    @Override
    public int compare(MountedConnectionFolder a, MountedConnectionFolder b) {
        return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a.getName()), String.valueOf(b.getName()));
    }
}
