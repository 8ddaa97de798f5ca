/*
 * Describes a text data kind by its length, its maximum length, and whether it is fixed-length,
 * Unicode or large. All values are set once in the constructor.
 */
package fuck;

/** Text of a length, up to a maximum length. */
public class StringKind extends DataKind {
    private final int length;
    private final long maxLength;
    private final boolean fixedLength;
    private final boolean unicode;
    private final boolean large;

    public StringKind(int length, long maxLength, boolean fixedLength, boolean unicode, boolean large) {
        this.length = length;
        this.maxLength = maxLength;
        this.fixedLength = fixedLength;
        this.unicode = unicode;
        this.large = large;
    }
}
