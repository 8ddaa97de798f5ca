package fuck;

/** The turning on or off of a dashboard window's shared colour highlight. */
public class ShareColorHighlightEdit extends UndoableCommand {
    private final boolean share;

    public ShareColorHighlightEdit(Object owner, boolean share) {
        super(owner);
        this.share = share;
    }
}
