/*
 * Makes Enter in the object list run the dialog's open action, as if Open had been clicked.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter in the Open From Database list opens the selected object. */
final class ObjectTableKeyListener extends KeyAdapter {
    final OpenFromDbDialog dialog;

    ObjectTableKeyListener(OpenFromDbDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // The key is consumed first so the list's own Enter binding does not also act on it.
            e.consume();
            dialog.openAction.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, "open"));
        }
    }
}
