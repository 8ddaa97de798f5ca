package fuck;

/** The turning on or off of a dashboard window's shared shape highlight. */
public class ShareShapeHighlightEdit extends UndoableCommand {
    private final boolean share;

    public ShareShapeHighlightEdit(Object owner, boolean share) {
        super(owner);
        this.share = share;
    }
}
