package fuck;

/**
 * A dashboard change that moves its dock layout: the layout snapshot taken before it and the one
 * set after it is made.
 */
public abstract class LayoutSnapshotEdit extends UndoableCommand {
    private final LayoutSnapshot before;
    private LayoutSnapshot after;

    protected LayoutSnapshotEdit(Object owner, LayoutSnapshot before, LayoutSnapshot after) {
        super(owner);
        this.before = before;
        this.after = after;
    }

    public void setAfterState(LayoutSnapshot after) {
        this.after = after;
    }
}
