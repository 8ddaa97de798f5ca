package fuck;

/**
 * A labelled run of consecutive code points, both ends included.
 */
public final class CharacterRange {
    private final String name;
    private final int begin;
    private final int end;

    public CharacterRange(String name, int begin, int end) {
        this.name = name;
        this.begin = begin;
        this.end = end;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return end - begin + 1;
    }

    /** The code point at the given offset from the start of the range. */
    public int codePointAt(int offset) {
        return begin + offset;
    }
}
