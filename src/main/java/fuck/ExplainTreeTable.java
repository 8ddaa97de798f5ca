package fuck;

import com.jidesoft.grid.TreeTableModel;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * An explain plan shown as a table whose first column is indented by each node's level.
 */
public class ExplainTreeTable extends JTable {

    public ExplainTreeTable(TreeTableModel model) {
        super(model);
        setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);
    }

    public final TreeTableModel getTreeTableModel() {
        return (TreeTableModel) getModel();
    }

    /** The renderer of every cell. */
    protected final void installRenderer(TableCellRenderer renderer) {
        setDefaultRenderer(Object.class, renderer);
        setDefaultRenderer(Number.class, renderer);
    }
}
