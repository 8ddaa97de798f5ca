package fuck;

import com.google.common.base.Predicate;

/** Filters of the names script completion offers. */
public final class NameFilters {
    private NameFilters() {
    }

    /** Names not starting with an underscore, which marks internal ones. */
    public static Predicate<String> visibleNames() {
        return name -> !name.startsWith("_");
    }
}
