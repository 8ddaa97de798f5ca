package fuck;

import java.util.List;

import javax.swing.JTable;

/**
 * A table of items and the detail of the item selected in it.
 */
public abstract class DetailPanel {
    public final JTable table;
    public final List<?> items;

    protected DetailPanel(HistoryTablePane pane, List<?> items) {
        this.table = pane.getMainTable();
        this.items = items;
        table.getSelectionModel().addListSelectionListener(new TableSelectionListener2(this, pane));
    }

    /** Shows the item's detail; null clears it. */
    public abstract void select(Object item);
}
