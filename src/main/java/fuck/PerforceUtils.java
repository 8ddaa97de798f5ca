package fuck;

import java.util.List;

/** Text helpers of the Perforce panels. */
public final class PerforceUtils {
    private PerforceUtils() {
    }

    /** The names separated by ", "; none gives "". */
    public static String joinNames(List<String> names) {
        return names == null ? "" : String.join(", ", names);
    }
}
