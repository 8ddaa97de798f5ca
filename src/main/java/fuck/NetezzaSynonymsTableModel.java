/*
 * Table model listing synonyms, one SynonymInfo per row, in seven columns: an icon, owner, name,
 * the referenced table's database, owner and name, and a creation date. Headers and widths live in
 * one static column model shared by all instances; getColumnCount, getColumnName and
 * getColumnModel read it, while getColumnClass and cellValue hard-code the same column indexes.
 * getValueAt delegates to cellValue with the row list given at construction, and no cell can be
 * edited.
 */
package fuck;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * List of Netezza synonyms in database
 */
public final class NetezzaSynonymsTableModel extends AbstractMembersModel {
    /**
     * Columns
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    // rows in the table model is  an arraylist
    private ArrayList rows = null;

    private boolean loading = false; // is currently loading data

    /**
     * Loaded once per instance in the constructor and returned for column 0 of every row.
     */
    private ImageIcon icon;

    static {
        // Column order here defines indexes 0 to 6 used by getColumnClass and cellValue, so adding
        // or reordering a column means changing all three together.
        TableColumn column;

        column = new TableColumn();
        // A blank header is used for the narrow icon column.
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("NetezzaSynonymsModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("NetezzaSynonymsModel.columnName", "Name"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("NetezzaSynonymsModel.columnBaseObjOwner", "Ref Table Database"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("NetezzaSynonymsModel.columnBaseObj", "Ref Table Owner"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("NetezzaSynonymsModel.columnCreated", "Ref Table"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("NetezzaSynonymsModel.columnType", "Create Date"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);

    }

    public NetezzaSynonymsTableModel(ArrayList rows) {
        // The base class gets a String array with one null entry per column, so its length follows
        // the static column model (seven).
        super(new String[columnModel.getColumnCount()], rows);
        icon = IconLoader.getIcon("/database/synonym.png");

        this.rows = rows;
    }
    
    /**
     * @see javax.swing.table.TableModel#getRowCount()
     */
    @Override
    public final int getRowCount() {
        int rowCount = 0;
        // A null row list counts as zero rows rather than failing.
        if (rows != null) {
            rowCount = rows.size();
        }
        return rowCount;
    }

    /**
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    @Override
    public final Class getColumnClass(int col) {
        // JTable picks renderers by these classes, so column 0 draws as an icon and column 6
        // through the Date renderer, since Timestamp extends Date; other indexes return null.
        if (col == 0) {
            return ImageIcon.class;
        } else if (col == 1) {
            return String.class;
        } else if (col == 2) {
            return String.class;
        } else if (col == 3) {
            return String.class;
        } else if (col == 4) {
            return String.class;
        } else if (col == 5) {
            return String.class;
        }
        else if (col == 6) {
            return Timestamp.class;
        }
        return null;
    }

    /**
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public final int getColumnCount() {
        return columnModel.getColumnCount();
    }

    /**
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    @Override
    public final String getColumnName(int col) {
        // No bounds check here: DefaultTableColumnModel.getColumn throws for an index outside 0 to
        // 6.
        TableColumn column = columnModel.getColumn(col);
        return (String) column.getHeaderValue();
    }

    /**
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    @Override
    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Returns the value of a cell from the given list of rows
     */
    public final Object cellValue(Object rowsObj, int row, int col) {
        ArrayList rows = (ArrayList) rowsObj;
        // A null list or a row outside it gives null; each element must be a SynonymInfo or the
        // cast below fails.
        if (rows == null || row < 0 || row >= rows.size()) {
            return null;
        }
        Object value = null;

        SynonymInfo synonym = (SynonymInfo) rows.get(row);
        if (col == 0) {
            value = icon;
        } else if (col == 1) {
            value = synonym.owner;
        } else if (col == 2) {
            value = synonym.name;
        } else if (col == 3) {
            value = synonym.refTableDatabase;
        } else if (col == 4) {
            value = synonym.refTableOwner;
        } else if (col == 5) {
            value = synonym.refTable;
        }
        else if (col == 6) {
            value =  synonym.createDate;
        } 
        else {
            // Column indexes past 6 yield an empty string instead of null.
            value = "";
        }

        return value;
    }

    /**
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int row, int col) {
        if (rows != null) {
            return cellValue(rows, row, col);
        }
        return null;
    }

    /**
     * non-editable
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    /**
     * Return true if the value at (row, col) is settable in the underlying
     * model
     */
    public boolean isValueSettable(int row, int col, Object value) {
        return false;
    }

    /**
     * Marks the model as loading data
     */
    public void beginLoading() {
        loading = true;
    }

    /**
     * Marks the model as done loading data
     */
    public void endLoading() {
        loading = false;
    }
    
    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }

}
