package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Turns bold on or off for the selection (or the text typed next), the opposite of the
 * style at the caret, and shows it in the toolbar.
 */
final class BoldAction extends AbstractAction {
    final RichTextPanel owner;

    BoldAction(RichTextPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JTextPane pane = owner.getTextPane();
        AttributeSet style = pane.getSelectionStart() != pane.getSelectionEnd()
                ? pane.getStyledDocument().getCharacterElement(pane.getSelectionStart()).getAttributes()
                : pane.getInputAttributes();
        owner.applyBold(!StyleConstants.isBold(style));
        owner.refreshToolBar();
    }
}
