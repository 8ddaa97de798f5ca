/*
 * Lists IndexColumn rows in two columns through BaseTableModel, which takes the list in the
 * constructor and calls getValue for each cell.
 */
package fuck;

import java.util.ArrayList;

/** Grid of an index's columns: name and order. */
public class IndexColumnsTableModel extends BaseTableModel {
    public IndexColumnsTableModel(ArrayList columns) {
        addColumn(new ColumnSpec(Messages.get("IndexColumnsTableModel.name", "Column"), 200, String.class));
        addColumn(new ColumnSpec(Messages.get("IndexColumnsTableModel.order", "Order"), 80, String.class));
        setList(columns);
    }

    @Override
    public Object getValue(Object row, int column) {
        IndexColumn c = (IndexColumn) row;
        // Column 0 is the name; any other column index gives the order, DESC or else ASC.
        return column == 0 ? c._name : c._order == IndexColumn.DESC ? "DESC" : "ASC";
    }
}
