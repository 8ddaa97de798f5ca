/*
 * Answers whether a shelf accepts a given drop mode.
 */
package fuck;

import java.util.EnumSet;
import java.util.Set;

/** The drop modes a shelf offers. */
public class DropModeSet {
    private final Set<DropMode> modes = EnumSet.noneOf(DropMode.class);

    /**
     * Duplicates collapse into one entry; with no arguments, contains is false for every mode.
     */
    public DropModeSet(DropMode... modes) {
        for (DropMode next : modes) {
            this.modes.add(next);
        }
    }

    public boolean contains(DropMode mode) {
        return modes.contains(mode);
    }
}
