package fuck;

/** The value of a new row's columns that were never set: the writer leaves them out. */
public final class Placeholders {
    public static final Object EMPTY = new Object();

    private Placeholders() {
    }
}
