/*
 * Holds a table with its Remove and Edit buttons and registers two selection listeners on the
 * table's selection model. SelectionEnabler and SelectionChangeListener both receive this panel.
 * Subclasses define selectionChanged to react to a new selection.
 */
package fuck;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * A panel with a table and Remove and Edit buttons that follow its selection.
 */
public abstract class ParentPanel extends JPanel {
    public boolean editable;
    public final JTable table;
    public final JButton removeButton;
    public final JButton editButton;

    protected ParentPanel(JTable table, JButton removeButton, JButton editButton, boolean editable) {
        this.table = table;
        this.removeButton = removeButton;
        this.editButton = editButton;
        this.editable = editable;
        // Both listeners get this panel as their only shared state, so every later selection
        // change on the table reaches each of them.
        table.getSelectionModel().addListSelectionListener(new SelectionEnabler(this));
        table.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
    }

    public abstract void selectionChanged();
}
