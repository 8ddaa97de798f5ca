package fuck;

/**
 * A named set of Unicode characters for test data.
 */
public abstract class CharacterSet {
    private final String name;

    protected CharacterSet(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    /** The number of code points in the set. */
    public abstract int getSize();
}
