package fuck;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Another schema chosen in the Open From Database dialog: its list is read again. */
final class ComboItemListener implements ItemListener {
    final OpenFromDbDialog dialog;

    ComboItemListener(OpenFromDbDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            dialog.refreshList();
        }
    }
}
