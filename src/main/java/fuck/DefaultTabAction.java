package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/** Tab in the preview table where the look and feel has no Tab action: on to the next component. */
final class DefaultTabAction extends AbstractAction {
    private final JTable table;

    DefaultTabAction(CombinedFieldPreview preview, JTable table, KeyStroke key) {
        this.table = table;
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(key, "previewTab");
        table.getActionMap().put("previewTab", this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        table.transferFocus();
    }
}
