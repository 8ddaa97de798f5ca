package fuck;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the note's text in the font chosen in the note editor.
 */
final class NoteFontListener implements ItemListener {
    private final TextNoteEditorDialog dialog;

    NoteFontListener(TextNoteEditorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED && dialog.fontCombo.getSelectedFont() != null) {
            dialog.textEditor.setFont(dialog.fontCombo.getSelectedFont());
        }
    }
}
