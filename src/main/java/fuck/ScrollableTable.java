/*
 * Builds a scroll pane around a table of the given model, with an optional one-column table of row
 * numbers as its row header; create is the only way to make one.
 */
package fuck;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A table in a scroll pane, with a row header table of the row numbers when asked for. */
public class ScrollableTable extends JScrollPane {
    private final JTable mainTable;
    private final JTable rowHeaderTable;

    private ScrollableTable(JTable mainTable, JTable rowHeaderTable) {
        super(mainTable);
        this.mainTable = mainTable;
        this.rowHeaderTable = rowHeaderTable;
        // Without a row header table no row header view is set, and getRowHeaderTable returns
        // null.
        if (rowHeaderTable != null) {
            setRowHeaderView(rowHeaderTable);
        }
    }

    public static ScrollableTable create(TableModel model, boolean rowHeader) {
        JTable table = new JTable(model);
        // With auto-resize off the columns keep their widths, and a horizontal scroll bar appears
        // instead of the columns being squeezed.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        JTable header = null;
        if (rowHeader) {
            // The numbers are taken once from the row count at creation: a model of 3 rows gives
            // 1, 2, 3, and rows added later get no number.
            Object[][] numbers = new Object[model.getRowCount()][1];
            for (int i = 0; i < numbers.length; ++i) {
                numbers[i][0] = i + 1;
            }
            header = new JTable(numbers, new Object[] {""});
        }
        return new ScrollableTable(table, header);
    }

    public JTable getMainTable() {
        return mainTable;
    }

    /** The row numbers' table, or null. */
    public JTable getRowHeaderTable() {
        return rowHeaderTable;
    }
}
