package fuck;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Read-only grid over a list of info rows (the object list of a tree folder). Subclasses give the
 * cells and a column model whose header values are the column titles; the accessor of that model
 * is spelled three ways, each calling the next.
 */
public abstract class AbstractMembersModel extends AbstractTableModel {
    protected String[] columnNames;
    protected ArrayList members;

    public AbstractMembersModel(String[] columnNames, ArrayList members) {
        this.columnNames = columnNames;
        this.members = members;
    }

    public ArrayList getMembers() {
        return members;
    }

    @Override
    public int getRowCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        TableColumnModel model = getColumnModel();
        return model == null ? columnNames[column] : String.valueOf(model.getColumn(column).getHeaderValue());
    }

    @Override
    public Object getValueAt(int row, int column) {
        return null;
    }

    public TableColumnModel getColumnModel() {
        return getTableColumnModel();
    }

    public TableColumnModel getTableColumnModel() {
        return columnModel();
    }

    public TableColumnModel columnModel() {
        return null;
    }
}
