package fuck;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** A document listener told once for every insert or removal of text. */
public abstract class DocumentChangeAdapter implements DocumentListener {
    public abstract void onTextChanged();

    @Override
    public void insertUpdate(DocumentEvent e) {
        onTextChanged();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        onTextChanged();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
    }
}
