package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Accepts the font typed in a font cell.
 */
final class FontOkAction extends AbstractAction {
    final FontCellEditor editor;

    FontOkAction(FontCellEditor editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        editor.stopCellEditing();
    }
}
