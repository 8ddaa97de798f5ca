package fuck;

import com.google.common.base.Predicate;

/** Keeps the names that start with a prefix. */
final class PrefixFilter implements Predicate<String> {
    private final String prefix;

    PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean apply(String name) {
        return name.startsWith(prefix);
    }
}
