package fuck;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Open is enabled while an object is selected in the Open From Database list. */
final class ObjectSelectionListener implements ListSelectionListener {
    final OpenFromDbDialog dialog;

    ObjectSelectionListener(OpenFromDbDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        dialog.setOpenEnabled(dialog.getSelectedObject() != null);
    }
}
