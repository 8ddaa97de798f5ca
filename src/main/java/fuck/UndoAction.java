/*
 * A Swing action labelled Undo that takes back the last edit held by the owner's undo manager and
 * then refreshes the toolbar.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Undoes the last edit of the formatted text.
 */
final class UndoAction extends AbstractAction {
    final RichTextPanel owner;

    UndoAction(RichTextPanel owner) {
        super("Undo");
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Checking canUndo first avoids the CannotUndoException that UndoManager.undo throws when
        // nothing is left to undo.
        if (owner.undoManager.canUndo()) {
            owner.undoManager.undo();
            // The toolbar is refreshed only after an undo has actually happened.
            owner.refreshToolBar();
        }
    }
}
