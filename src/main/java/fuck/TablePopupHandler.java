package fuck;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Shows a table's popup menu where the platform's popup click is made, after selecting the row
 * under the mouse when it isn't selected yet.
 */
public abstract class TablePopupHandler extends MouseAdapter {
    protected final JTable table;

    protected TablePopupHandler(JTable table) {
        this.table = table;
        table.addMouseListener(this);
    }

    public abstract JPopupMenu createPopupMenu();

    private void show(MouseEvent e) {
        if (e.isPopupTrigger()) {
            int row = table.rowAtPoint(e.getPoint());
            if (row >= 0 && !table.isRowSelected(row)) {
                table.setRowSelectionInterval(row, row);
            }
            JPopupMenu menu = createPopupMenu();
            if (menu != null) {
                menu.show(table, e.getX(), e.getY());
            }
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        show(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        show(e);
    }
}
