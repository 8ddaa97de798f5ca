package fuck;

import com.jidesoft.grid.SummaryCalculator;
import com.torsalor.bistudio.model.PivotSheet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The data model of a pivot grid: the pivot sheet with its row, column and data fields, the
 * summaries it offers, its row and column headers and its data cells as table models, the groups
 * hidden on each side, the grand totals shown, and the data columns and row fields hidden from
 * view.
 */
public class TableModelHolder implements RunningCapableModel, HiddenKeysPivotModel {
    private final PivotSheet sheet;
    private final SummaryCalculator summaryCalculator = new SummaryCalculator();
    private final PivotTableModel rowHeaderModel = new PivotTableModel(this, true);
    private final PivotTableModel columnHeaderModel = new PivotTableModel(this, false);
    private final CellMapper cellModel = new CellMapper(this);
    final Set<Integer> hiddenColumns = new HashSet<Integer>();
    final Set<Integer> hiddenFields = new HashSet<Integer>();
    private boolean summaryMode = true;
    private boolean columnHidingDisabled;

    public TableModelHolder(PivotSheet sheet) {
        this.sheet = sheet;
    }

    public PivotSheet getSheet() {
        return sheet;
    }

    /** Groups the sheet again and tells the tables. */
    public void refresh() {
        sheet.calculate();
        rowHeaderModel.fireTableStructureChanged();
        columnHeaderModel.fireTableStructureChanged();
        cellModel.fireTableStructureChanged();
    }

    public PivotField[] getRowFields() {
        return sheet.getRowSpans();
    }

    public PivotField[] getColumnFields() {
        return sheet.getColumnSpans();
    }

    public PivotField[] getDataFields() {
        return sheet.getDataSpans();
    }

    public SummaryCalculator getSummaryCalculator() {
        return summaryCalculator;
    }

    public PivotTableModel getRowHeaderModel() {
        return rowHeaderModel;
    }

    public PivotTableModel getColumnHeaderModel() {
        return columnHeaderModel;
    }

    public CellMapper getCellModel() {
        return cellModel;
    }

    /** Whether the data cells show summaries of their groups. */
    public boolean isSummaryMode() {
        return summaryMode;
    }

    public void setSummaryMode(boolean summaryMode) {
        this.summaryMode = summaryMode;
    }

    public boolean isShowGrandTotalForRow() {
        return sheet.getRows().isGrandTotal();
    }

    public void setShowGrandTotalForRow(boolean show) {
        sheet.getRows().setGrandTotal(show);
        refresh();
    }

    public boolean isShowGrandTotalForColumn() {
        return sheet.getColumns().isGrandTotal();
    }

    public void setShowGrandTotalForColumn(boolean show) {
        sheet.getColumns().setGrandTotal(show);
        refresh();
    }

    private static PivotFilterKey[] keysOf(Set<List<Object>> groups) {
        List<PivotFilterKey> keys = new ArrayList<PivotFilterKey>();
        for (List<Object> group : groups) {
            List<PivotTableExpandableValue> values = new ArrayList<PivotTableExpandableValue>();
            for (Object value : group) {
                values.add(new PivotTableExpandableValue(value));
            }
            keys.add(new DefaultPivotValues(values));
        }
        return keys.toArray(new PivotFilterKey[0]);
    }

    public PivotFilterKey[] getHiddenRowKeys() {
        return keysOf(sheet.getRows().getHidden());
    }

    public PivotFilterKey[] getHiddenColumnKeys() {
        return keysOf(sheet.getColumns().getHidden());
    }

    public PivotFilterKey[] getHiddenKeys() {
        List<PivotFilterKey> keys = new ArrayList<PivotFilterKey>(java.util.Arrays.asList(getHiddenRowKeys()));
        keys.addAll(java.util.Arrays.asList(getHiddenColumnKeys()));
        return keys.toArray(new PivotFilterKey[0]);
    }

    public boolean hasHiddenKeys() {
        return !sheet.getRows().getHidden().isEmpty() || !sheet.getColumns().getHidden().isEmpty();
    }

    /** Hides the group on the row side (true) or the column side. */
    public void hideKey(boolean row, List<Object> group) {
        (row ? sheet.getRows() : sheet.getColumns()).getHidden().add(new ArrayList<Object>(group));
        refresh();
    }

    /** Shows the hidden group again, on whichever side it is hidden. */
    public void showKey(PivotFilterKey key) {
        List<Object> group = new ArrayList<Object>();
        for (int i = 0; i < key.getValueCount(); i++) {
            group.add(key.getPivotValue(i).getValue());
        }
        sheet.getRows().getHidden().remove(group);
        sheet.getColumns().getHidden().remove(group);
        refresh();
    }

    public void showAllKeys() {
        sheet.getRows().getHidden().clear();
        sheet.getColumns().getHidden().clear();
        refresh();
    }

    public boolean isColumnHidingDisabled() {
        return columnHidingDisabled;
    }

    public void setColumnHidingDisabled(boolean columnHidingDisabled) {
        this.columnHidingDisabled = columnHidingDisabled;
    }

    /** Whether data columns are hidden from view. */
    public boolean hasHiddenColumns() {
        return !hiddenColumns.isEmpty();
    }

    /** Whether row field columns are hidden from view. */
    public boolean hasHiddenFields() {
        return !hiddenFields.isEmpty();
    }
}
