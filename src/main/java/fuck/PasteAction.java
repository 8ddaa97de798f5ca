package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/**
 * Pastes through the pane's own paste action, then shows the style at the caret.
 */
final class PasteAction extends AbstractAction {
    final RichTextPanel owner;
    final ActionListener paste;

    PasteAction(RichTextPanel owner, ActionListener paste) {
        this.owner = owner;
        this.paste = paste;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (paste != null) {
            paste.actionPerformed(e);
        } else {
            owner.getTextPane().paste();
        }
        owner.refreshToolBar();
    }
}
