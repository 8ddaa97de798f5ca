package fuck;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Each change of the filter text filters the loaded entries again. */
final class FilterDocumentListener implements DocumentListener {
    private final ItemPickerDialog dialog;

    FilterDocumentListener(ItemPickerDialog dialog) {
        this.dialog = dialog;
    }

    private void changed() {
        synchronized (dialog.entryModel) {
            if (dialog.loadingModel) {
                dialog.refreshTable();
            }
        }
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        changed();
    }
}
