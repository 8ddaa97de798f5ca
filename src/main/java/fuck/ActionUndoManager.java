package fuck;

import java.util.List;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

/**
 * The edits of a dashboard action, undone and redone together. It is posted once, before its
 * first edit: from then on it stands for the action's changes.
 */
public class ActionUndoManager extends CompoundEdit {
    private boolean posted;

    public boolean isPosted() {
        return posted;
    }

    public void post() {
        posted = true;
    }

    public List<UndoableEdit> getEdits() {
        return edits;
    }
}
