package fuck;

/** A paragraph of a styled text: the offsets of its first and last character, its line end included. */
public class StyledRun {
    public final int startOffset;
    public final int endOffset;

    public StyledRun(int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
