/*
 * Cancels the font cell editor's edit each time the action it is registered for fires, such as an
 * Escape key binding.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Escape in a font cell cancels the edit.
 */
final class EscapeKeyListener implements ActionListener {
    final FontCellEditor editor;
    final FontProperty property;

    EscapeKeyListener(FontCellEditor editor, FontProperty property) {
        this.editor = editor;
        this.property = property;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        editor.cancelCellEditing();
    }
}
