package fuck;

import javax.swing.undo.AbstractUndoableEdit;

/** A change a dashboard action makes on a target sheet; the action's undo manager collects them. */
public abstract class DashboardEdit extends AbstractUndoableEdit {
}
