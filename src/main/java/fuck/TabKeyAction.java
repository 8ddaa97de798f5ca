package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Tab in the preview table: the look and feel's move to the next cell, and on from the last cell
 * to the next component of the dialog.
 */
final class TabKeyAction extends AbstractAction {
    private final JTable table;
    private final Action tabAction;

    TabKeyAction(CombinedFieldPreview preview, JTable table, KeyStroke key, Action tabAction) {
        this.table = table;
        this.tabAction = tabAction;
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(key, "previewTab");
        table.getActionMap().put("previewTab", this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (table.getSelectedRow() == table.getRowCount() - 1 && table.getSelectedColumn() == table.getColumnCount() - 1) {
            table.transferFocus();
        } else {
            tabAction.actionPerformed(e);
        }
    }
}
