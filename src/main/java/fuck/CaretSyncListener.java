package fuck;

import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Shows the style at the caret in the toolbar whenever the caret moves (not while text is copied
 * in or cleared).
 */
final class CaretSyncListener implements CaretListener {
    final RichTextPanel owner;
    final JTextPane textPane;

    CaretSyncListener(RichTextPanel owner, JTextPane textPane) {
        this.owner = owner;
        this.textPane = textPane;
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        if (!owner.syncing && !owner.clearing && textPane == owner.getTextPane()) {
            owner.refreshToolBar();
        }
    }
}
