/*
 * Draws random characters from a code set held as code-point ranges: range sizes add up to the
 * set's size, and nextCode picks one position uniformly across all ranges.
 */
package fuck;

import java.util.ArrayList;
import java.util.List;

/**
 * A code set held as ranges of code points; a single character is a range of one.
 */
public abstract class RangedCharacterSet extends CodeSet {
    private final List<CharacterRange> ranges = new ArrayList<CharacterRange>();

    protected RangedCharacterSet(String name) {
        super(name);
    }

    protected final void add(CharacterRange range) {
        ranges.add(range);
    }

    protected final void addCharacter(int codePoint) {
        add(new CharacterRange(getName(), codePoint, codePoint));
    }

    @Override
    public final int getSize() {
        int size = 0;
        for (CharacterRange range : ranges) {
            size += range.getSize();
        }
        return size;
    }

    @Override
    public final String nextCode() {
        int size = getSize();
        // An empty set yields "".
        if (size == 0) {
            return "";
        }
        // Example: ranges of sizes 3 and 5 give size 8; index 4 skips the first range (4 - 3 = 1)
        // and calls codePointAt(1) on the second.
        int index = _random.nextInt(size);
        for (CharacterRange range : ranges) {
            if (index < range.getSize()) {
                return codePointToString(range.codePointAt(index));
            }
            index -= range.getSize();
        }
        return "";
    }
}
