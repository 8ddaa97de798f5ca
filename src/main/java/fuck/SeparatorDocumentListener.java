package fuck;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Follows the text of the separator list's editor: a typed separator becomes the custom one, and
 * each separator renews the preview. The Custom entry itself changes nothing.
 */
final class SeparatorDocumentListener implements DocumentListener {
    private final CombineFieldDialog dialog;
    private final JTextField editor;

    SeparatorDocumentListener(CombineFieldDialog dialog, JTextField editor) {
        this.dialog = dialog;
        this.editor = editor;
    }

    private void changed() {
        String text = editor.getText();
        Delimiter d = Delimiter.fromText(text);
        if (d == Delimiter.DELIMITER_CUSTOM) {
            return;
        }
        if (d == null) {
            dialog.customSeparator = text;
        }
        dialog.separator = d == null ? text : d.getSeparator();
        dialog.updatePreview();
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
    }
}
