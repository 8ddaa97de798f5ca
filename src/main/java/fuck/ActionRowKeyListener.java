/*
 * Maps the Delete key in the audit actions table to a row deletion in its model.
 */
package fuck;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

/** In the audit actions grid, Delete removes the selected group's row. */
public class ActionRowKeyListener extends KeyAdapter {
    private final JTable table;
    private final AuditActionModel model;

    public ActionRowKeyListener(JTable table, AuditActionModel model) {
        this.table = table;
        this.model = model;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Delete is skipped while a cell is being edited, so it then acts on the editor's text,
        // and while the table is disabled.
        if (e.getKeyCode() == KeyEvent.VK_DELETE && table.isEnabled() && !table.isEditing()) {
            model.deleteRow(table.getSelectedRow());
            e.consume();
        }
    }
}
