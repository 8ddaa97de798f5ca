package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;

/**
 * Turns a character style on or off for the selection (or the text typed next), the opposite of
 * the style at the selection's start, and shows it in the toolbar.
 */
abstract class StyleToggleAction extends AbstractAction {
    final RichTextPanel owner;

    StyleToggleAction(RichTextPanel owner) {
        this.owner = owner;
    }

    abstract boolean isSet(AttributeSet style);

    abstract void apply(boolean set);

    @Override
    public void actionPerformed(ActionEvent e) {
        JTextPane pane = owner.getTextPane();
        AttributeSet style = pane.getSelectionStart() != pane.getSelectionEnd()
                ? pane.getStyledDocument().getCharacterElement(pane.getSelectionStart()).getAttributes()
                : pane.getInputAttributes();
        apply(!isSet(style));
        owner.refreshToolBar();
    }
}
