/*
 * Ends the font cell's edit with cancelCellEditing, the counterpart of FontOkAction, which calls
 * stopCellEditing.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Drops the edit of a font cell.
 */
final class FontCancelAction extends AbstractAction {
    final FontCellEditor editor;

    FontCancelAction(FontCellEditor editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        editor.cancelCellEditing();
    }
}
