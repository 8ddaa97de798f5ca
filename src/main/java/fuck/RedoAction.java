/*
 * Redoes the owner panel's last undone edit when its undo manager can redo one, then refreshes the
 * panel's tool bar; otherwise it does nothing.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Redoes the last undone edit of the formatted text.
 */
final class RedoAction extends AbstractAction {
    final RichTextPanel owner;

    RedoAction(RichTextPanel owner) {
        super("Redo");
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (owner.undoManager.canRedo()) {
            owner.undoManager.redo();
            owner.refreshToolBar();
        }
    }
}
