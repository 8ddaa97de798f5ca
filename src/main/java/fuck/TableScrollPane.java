package fuck;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/** A table in a scroll pane. */
final class TableScrollPane extends JScrollPane {
    TableScrollPane(JTable table) {
        super(table);
    }
}
