package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Adds a running item to the field settings panel's table. */
final class AddRunningItemAction extends AbstractAction {
    final FieldSettingsPanel panel;

    AddRunningItemAction(FieldSettingsPanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.addRunningRow();
    }
}
