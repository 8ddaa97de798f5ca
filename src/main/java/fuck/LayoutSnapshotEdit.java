package fuck;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

/**
 * A dashboard change that moves its dock layout: the layout snapshot taken before it and the one
 * set after it is made. As an undoable edit (the dashboard pane records it), undo puts the item
 * back as it was with the layout before, redo makes the change again with the layout after.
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

    /** Whether the change shows its item (false: hides it). */
    protected abstract boolean isShownAfter();

    /** Shows or hides the item on the dashboard, recording no edit. */
    protected abstract void setShown(DashboardPane pane, boolean shown);

    /** The dock the snapshots are of: filter cards and parameter controls', or the items'. */
    protected ItemContainer getDock(DashboardPane pane) {
        return pane.getDockManager();
    }

    final UndoableEdit toUndoableEdit() {
        final DashboardPane pane = ((DashboardView) getOwner()).getModel();
        return new AbstractUndoableEdit() {
            @Override
            public void undo() {
                super.undo();
                apply(pane, !isShownAfter(), before);
            }

            @Override
            public void redo() {
                super.redo();
                apply(pane, isShownAfter(), after);
            }
        };
    }

    private void apply(DashboardPane pane, boolean shown, LayoutSnapshot layout) {
        setShown(pane, shown);
        if (layout != null) {
            getDock(pane).getEventBus().applyLayout(layout);
        }
        pane.refreshLayout();
        pane.getView().markUpdated();
    }
}
