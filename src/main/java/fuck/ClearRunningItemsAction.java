package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Removes every running item of the field settings panel's table. */
final class ClearRunningItemsAction extends AbstractAction {
    final FieldSettingsPanel panel;

    ClearRunningItemsAction(FieldSettingsPanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.runningItems.clear();
        panel.runningTableModel.fireTableDataChanged();
    }
}
