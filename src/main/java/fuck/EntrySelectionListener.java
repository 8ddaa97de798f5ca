package fuck;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Options works on the selected specification, so it is enabled only while one is selected. */
final class EntrySelectionListener implements ListSelectionListener {
    private final ItemPickerDialog dialog;

    EntrySelectionListener(ItemPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        dialog.jButtonOptions.setEnabled(dialog.getSelectedItem() != null);
    }
}
