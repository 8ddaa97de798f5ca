package fuck;

import java.awt.Dimension;
import java.awt.Point;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

/**
 * A panel shown as a popup over a table: attach shows it at a point of the table, detach (or
 * hidePopup) takes it away.
 */
public class TablePopup {
    protected final JPanel popupPanel;
    private Popup popup;

    public TablePopup(JPanel panel, boolean focusable) {
        this.popupPanel = panel;
        panel.setFocusable(focusable);
    }

    /** Shows the panel at x, y of the table, width by height. */
    public void attach(JTable table, int x, int y, int width, int height) {
        popupPanel.setPreferredSize(new Dimension(width, height));
        Point point = new Point(x, y);
        SwingUtilities.convertPointToScreen(point, table);
        popup = PopupFactory.getSharedInstance().getPopup(table, popupPanel, point.x, point.y);
        popup.show();
    }

    public void detach() {
        if (popup != null) {
            popup.hide();
            popup = null;
        }
    }

    public final void hidePopup() {
        detach();
    }
}
