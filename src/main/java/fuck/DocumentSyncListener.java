package fuck;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Marks the text changed and shows the style at the caret in the toolbar after an edit (not while
 * text is copied in).
 */
final class DocumentSyncListener implements DocumentListener {
    final RichTextPanel owner;
    final JTextPane textPane;

    DocumentSyncListener(RichTextPanel owner, JTextPane textPane) {
        this.owner = owner;
        this.textPane = textPane;
    }

    private void changed() {
        if (!owner.syncing && textPane == owner.getTextPane()) {
            owner.refreshing = true;
            SwingUtilities.invokeLater(owner::refreshToolBar);
        }
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
    }
}
