package fuck;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click in the preview's row numbers takes the focus there, which hands it to the main table. */
final class RowHeaderMouseListener extends MouseAdapter {
    RowHeaderMouseListener(CombinedFieldPreview preview) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        e.getComponent().requestFocusInWindow();
    }
}
