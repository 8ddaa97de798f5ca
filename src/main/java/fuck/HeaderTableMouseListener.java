package fuck;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * The mouse of a pivot header table: a press toggles a group on its icon or selects, a drag
 * extends the selection, and the popup trigger shows the header's menu.
 */
public class HeaderTableMouseListener extends MouseInputAdapter {
    final HeaderTable table;

    public HeaderTableMouseListener(HeaderTable table) {
        this.table = table;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        table.showPopupIfTriggered(e);
        table.handleMouseClick(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        table.showPopupIfTriggered(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        table.handleMouseDrag(e, table.getLastClickPoint());
    }
}
