/*
 * Forwards every insert, remove and attribute change of the name field's document to
 * CombineFieldDialog.onDocumentChanged, so the dialog handles each edit in one place.
 */
package fuck;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Tells the combined field dialog of each change of its name. */
final class NameDocumentListener implements DocumentListener {
    private final CombineFieldDialog dialog;

    NameDocumentListener(CombineFieldDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        dialog.onDocumentChanged(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        dialog.onDocumentChanged(e);
    }

    /**
     * Attribute changes are forwarded as well as text edits.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
        dialog.onDocumentChanged(e);
    }
}
