package fuck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableModel;

/**
 * The cells of a pivot over a source model: the source rows grouped by the values of the row
 * fields and of the column fields, each data field summarized over a cell's rows.
 */
public class PivotData {
    private final TableModel sourceModel;
    private final int[] rowFields;
    private final int[] columnFields;
    private final PivotField[] dataFields;

    public PivotData(TableModel sourceModel, int[] rowFields, int[] columnFields, PivotField[] dataFields) {
        this.sourceModel = sourceModel;
        this.rowFields = rowFields;
        this.columnFields = columnFields;
        this.dataFields = dataFields;
    }

    public TableModel getSourceModel() {
        return sourceModel;
    }

    public PivotField[] getDataFields() {
        return dataFields;
    }

    /** The source rows whose row and column field values equal the header values. */
    public List<Integer> findRows(Object[] rowValues, Object[] columnValues) {
        List<Integer> rows = new ArrayList<Integer>();
        for (int row = 0; row < sourceModel.getRowCount(); ++row) {
            if (matches(row, rowFields, rowValues) && matches(row, columnFields, columnValues)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private boolean matches(int row, int[] fields, Object[] values) {
        for (int i = 0; i < fields.length && i < values.length; ++i) {
            Object value = sourceModel.getValueAt(row, fields[i]);
            if (value == null ? values[i] != null : !value.equals(values[i])) {
                return false;
            }
        }
        return true;
    }

    /** The data field summarized over the rows of the cell. */
    public Object getValueAt(PivotField field, ColumnHeaderModel rowHeader, ColumnHeaderModel columnHeader) {
        return summarize(field, findRows(((DefaultPivotValues) rowHeader).getValues(), ((DefaultPivotValues) columnHeader).getValues()));
    }

    public Object summarize(PivotField field, List<Integer> rows) {
        List<Object> values = new ArrayList<Object>();
        for (int row : rows) {
            values.add(sourceModel.getValueAt(row, field.getModelIndex()));
        }
        return PivotField.summarize(values, field.getSummaryType());
    }

    /** The row headers of the pivot: each distinct combination of row field values, in row order. */
    public List<DefaultPivotValues> getRowHeaders() {
        Set<List<Object>> keys = new LinkedHashSet<List<Object>>();
        for (int row = 0; row < sourceModel.getRowCount(); ++row) {
            Object[] key = new Object[rowFields.length];
            for (int i = 0; i < key.length; ++i) {
                key[i] = sourceModel.getValueAt(row, rowFields[i]);
            }
            keys.add(Arrays.asList(key));
        }
        List<DefaultPivotValues> headers = new ArrayList<DefaultPivotValues>();
        for (List<Object> key : keys) {
            List<PivotTableExpandableValue> values = new ArrayList<PivotTableExpandableValue>();
            for (Object value : key) {
                values.add(new PivotTableExpandableValue(value));
            }
            headers.add(new DefaultPivotValues(values));
        }
        return headers;
    }
}
