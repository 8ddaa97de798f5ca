/*
 * Receives the document's undoable edits, hands each one to the owner's UndoManager that
 * UndoAction later draws on, and records it as the owner's last edit.
 */
package fuck;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

/**
 * Keeps every edit of the formatted text for undo.
 */
final class UndoEditListener implements UndoableEditListener {
    final RichTextPanel owner;

    UndoEditListener(RichTextPanel owner) {
        this.owner = owner;
    }

    @Override
    public void undoableEditHappened(UndoableEditEvent e) {
        owner.undoManager.addEdit(e.getEdit());
        // Overwritten on every event, so lastEdit always holds the most recent edit.
        owner.lastEdit = e.getEdit();
    }
}
