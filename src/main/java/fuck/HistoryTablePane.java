package fuck;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/** The scroll pane of a version control dialog's table. */
public final class HistoryTablePane extends JScrollPane {
    public HistoryTablePane(JTable table) {
        super(table);
    }
}
