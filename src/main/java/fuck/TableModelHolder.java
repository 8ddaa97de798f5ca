package fuck;

import com.jidesoft.grid.SummaryCalculator;
import com.torsalor.bistudio.model.ColumnHeaderModel;
import com.torsalor.bistudio.model.PivotSheet;
import com.torsalor.bistudio.model.RowHeaderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The data model of a pivot grid: the pivot sheet with its row, column and data fields, the
 * summaries it offers, and its row and column header cells as tables.
 */
public class TableModelHolder implements RunningCapableModel {
    private final PivotSheet sheet;
    private final SummaryCalculator summaryCalculator = new SummaryCalculator();

    public TableModelHolder(PivotSheet sheet) {
        this.sheet = sheet;
    }

    public PivotSheet getSheet() {
        return sheet;
    }

    public CellSpan2[] getRowFields() {
        return sheet.getRowSpans();
    }

    public CellSpan2[] getColumnFields() {
        return sheet.getColumnSpans();
    }

    public CellSpan2[] getDataFields() {
        return sheet.getDataSpans();
    }

    public SummaryCalculator getSummaryCalculator() {
        return summaryCalculator;
    }

    /** A row per row group (the grand total left out), a column per row field. */
    public PivotTableModel getRowHeaderModel() {
        RowHeaderModel header = sheet.getRowHeader();
        List<Object[]> rows = new ArrayList<Object[]>();
        for (int row = 0; row < header.getRowCount(); row++) {
            if (!header.isAggregatedRow(row) && header.getColumnCount() > 0) {
                Object[] values = new Object[header.getColumnCount()];
                for (int c = 0; c < values.length; c++) {
                    values[c] = header.getValueAt(row, c);
                }
                rows.add(values);
            }
        }
        return new PivotTableModel(rows, header.getColumnCount());
    }

    /** A row per column group (the grand total left out), a column per column field. */
    public PivotTableModel getColumnHeaderModel() {
        ColumnHeaderModel header = sheet.getColumnHeader();
        int fields = sheet.getColumnSpans().length;
        int step = Math.max(1, sheet.getDataSpans().length);
        List<Object[]> rows = new ArrayList<Object[]>();
        for (int column = 0; column < header.getColumnCount(); column += step) {
            if (!header.isAggregatedColumn(column) && fields > 0) {
                Object[] values = new Object[fields];
                for (int r = 0; r < fields; r++) {
                    values[r] = header.getValueAt(r, column);
                }
                rows.add(values);
            }
        }
        return new PivotTableModel(rows, fields);
    }
}
