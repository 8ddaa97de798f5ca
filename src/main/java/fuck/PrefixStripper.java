package fuck;

import com.google.common.base.Function;

/** Cuts a prefix off names that start with it. */
final class PrefixStripper implements Function<String, String> {
    private final String prefix;

    PrefixStripper(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public String apply(String name) {
        return name.substring(prefix.length());
    }
}
