package fuck;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.torsalor.bistudio.model.PivotSheet;

import javax.swing.table.AbstractTableModel;

/**
 * The data cells of a pivot grid: the pivot sheet's summaries, and the data field of each cell.
 */
public class CellMapper extends AbstractTableModel implements ContextSensitiveTableModel {
    private final TableModelHolder holder;

    public CellMapper(TableModelHolder holder) {
        this.holder = holder;
    }

    public int getRowCount() {
        return holder.getSheet().getRowCount();
    }

    public int getColumnCount() {
        return holder.getSheet().getColumnCount();
    }

    public Object getValueAt(int row, int column) {
        return holder.getSheet().getValueAt(row, column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return Double.class;
    }

    /** The column's group values and data field, as "2020 SUM(Sales)". */
    @Override
    public String getColumnName(int column) {
        PivotSheet sheet = holder.getSheet();
        StringBuilder name = new StringBuilder();
        for (int r = 0; r < sheet.getColumnHeader().getRowCount(); r++) {
            Object value = sheet.getColumnHeader().getValueAt(r, column);
            name.append(name.length() > 0 ? " " : "").append(value == null ? "" : value);
        }
        return name.toString().trim();
    }

    /** The data field the cell summarizes; null when the pivot has none. */
    public PivotField findCellSpan(int row, int column) {
        return holder.getSheet().getMeasureSpanAt(row, column);
    }

    /** The cell is shown in its data field's format. */
    public ConverterContext getConverterContextAt(int row, int column) {
        PivotField span = findCellSpan(row, column);
        return span == null ? null : span.getConverterContext();
    }
}
