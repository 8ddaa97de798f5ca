/*
 * Shows the rows of a wrapped table model through an ordered list of CalculatedColumns. The row
 * count comes from the wrapped model, while each column gives its own name, class and values.
 * Adding or removing columns fires a structure change, so views rebuild their columns.
 */
package fuck;

import com.torsalor.bistudio.model.ModelBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table over the rows of another model whose columns are TableColumn2s: columns of the model,
 * calculated fields and parameters. It starts with no columns.
 */
public class CalculatedTableModel extends AbstractTableModel implements ModelBase {
    private final TableModel actualModel;
    private final List<CalculatedColumn> columns = new ArrayList<CalculatedColumn>();

    public CalculatedTableModel(TableModel actualModel) {
        this.actualModel = actualModel;
    }

    public TableModel getActualModel() {
        return actualModel;
    }

    public void addColumn(CalculatedColumn column) {
        columns.add(column);
        // Duplicates are not checked, so a column added twice appears twice.
        fireTableStructureChanged();
    }

    public void removeColumns(Collection<? extends CalculatedColumn> removed) {
        // removeAll drops every entry that equals a given column, and the structure event fires
        // even when nothing was removed.
        columns.removeAll(removed);
        fireTableStructureChanged();
    }

    public CalculatedColumn getColumnAt(int column) {
        return columns.get(column);
    }

    public CalculatedColumn getColumn(int column) {
        return getColumnAt(column);
    }

    @Override
    public int getRowCount() {
        return actualModel.getRowCount();
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int column) {
        return columns.get(column).getColumnName();
    }

    @Override
    public Class<?> getColumnClass(int column) {
        Class<?> type = columns.get(column).getReturnType();
        // A column whose class is still unknown is reported as Object.
        return type == null ? Object.class : type;
    }

    @Override
    public Object getValueAt(int row, int column) {
        // The row index is passed on unchanged, so it counts rows of the wrapped model.
        return columns.get(column).getValueAt(row);
    }
}
