package fuck;

import com.jidesoft.grid.MultiTableModel;

import javax.swing.table.AbstractTableModel;

/**
 * A result grid's model over another multi-table model, telling the rows' source; with
 * freezeFirst its first column stays in view while the others scroll.
 */
public abstract class MultiTableModelAdapter extends AbstractTableModel {
    protected final MultiTableModel model;
    protected final boolean freezeFirst;

    public MultiTableModelAdapter(MultiTableModel model, boolean freezeFirst) {
        this.model = model;
        this.freezeFirst = freezeFirst;
        model.addTableModelListener(e -> fireTableChanged(e));
    }

    public abstract ResultSource getSource();

    public boolean isFreezeFirst() {
        return freezeFirst;
    }

    @Override
    public int getRowCount() {
        return model.getRowCount();
    }

    @Override
    public int getColumnCount() {
        return model.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return model.getValueAt(row, column);
    }
}
