/*
 * Read-only table model that lists domain types, one DataTypeInfo per row. A single static column
 * model defines five columns (icon, owner, name, type and pass-by-value), and getColumnCount,
 * getColumnName and getColumnModel all read from it. getValueAt hands the row list to
 * getCellValue, which maps a row and column to a field of that entry.
 */
package fuck;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class PGDomainsModel extends AbstractMembersModel {
    /**
     * Static and built once in the static block, so every instance shares the same columns,
     * headers and widths.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * The same list is passed to the superclass; a null list gives an empty table.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon databaseIcon = IconLoader.getIcon("/database/uddts.png");

    static {
        // Column 0 has a blank header and a narrow width, and getColumnClass reports it as an
        // ImageIcon column.
        TableColumn tc = new TableColumn();
        tc.setHeaderValue(" ");
        tc.setPreferredWidth(20);
        columnModel.addColumn(tc);
        TableColumn tc2 = new TableColumn();
        tc2.setHeaderValue(Messages.get("PGDomainsModel.columnOwner", "Owner"));
        tc2.setPreferredWidth(100);
        columnModel.addColumn(tc2);
        TableColumn tc3 = new TableColumn();
        tc3.setHeaderValue(Messages.get("PGDomainsModel.columnName", "Name"));
        tc3.setPreferredWidth(225);
        columnModel.addColumn(tc3);
        TableColumn tc4 = new TableColumn();
        tc4.setHeaderValue(Messages.get("PGDomainsModel.columnType", "Type"));
        tc4.setPreferredWidth(110);
        columnModel.addColumn(tc4);
        TableColumn tc5 = new TableColumn();
        tc5.setHeaderValue(Messages.get("PGDomainsModel.columnPassByValue", "Pass by Value"));
        tc5.setPreferredWidth(110);
        columnModel.addColumn(tc5);
    }

    public PGDomainsModel(ArrayList rows) {
        // The superclass receives an array of nulls sized to the column count, while the shown
        // headers come from getColumnName.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }

    @Override // javax.swing.table.TableModel
    public final int getRowCount() {
        int count = 0;
        // A null row list counts as zero rows.
        if (this.rows != null) {
            count = this.rows.size();
        }
        return count;
    }

    @Override // javax.swing.table.AbstractTableModel, javax.swing.table.TableModel
    public final Class getColumnClass(int columnIndex) {
        // The column classes are an icon, three strings and a Boolean; any other index gives null.
        if (columnIndex == 0) {
            return ImageIcon.class;
        }
        if (columnIndex == 1) {
            return String.class;
        }
        if (columnIndex == 2) {
            return String.class;
        }
        if (columnIndex == 3) {
            return String.class;
        }
        if (columnIndex == 4) {
            return Boolean.class;
        }
        return null;
    }

    @Override // javax.swing.table.TableModel
    public final int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override // javax.swing.table.AbstractTableModel, javax.swing.table.TableModel
    public final String getColumnName(int columnIndex) {
        return (String) columnModel.getColumn(columnIndex).getHeaderValue();
    }

    @Override // javax.swing.table.TableModel
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public final Object getCellValue(Object cv, int i, int columnIndex) {
        ArrayList domains = (ArrayList) cv;
        // A null list or an out-of-range row returns null instead of throwing.
        if (domains == null || i < 0 || i >= domains.size()) {
            return null;
        }
        // Each element must be a DataTypeInfo, because anything else fails this cast.
        DataTypeInfo dd = (DataTypeInfo) domains.get(i);
        if (columnIndex == 0) {
            return this.databaseIcon;
        }
        if (columnIndex == 1) {
            // A null or empty schema is shown as the literal owner postgres.
            if (dd._schema != null && dd._schema.length() != 0) {
                return dd._schema;
            }
            return "postgres";
        } else if (columnIndex == 2) {
            return dd._datatype;
        } else {
            if (columnIndex == 3) {
                return dd._type;
            }
            if (columnIndex == 4) {
                return dd.passByValue;
            }
            // Any column index beyond 4 yields an empty string.
            return "";
        }
    }

    @Override // javax.swing.table.TableModel
    public final Object getValueAt(int rowIndex, int columnIndex) {
        if (this.rows != null) {
            return getCellValue(this.rows, rowIndex, columnIndex);
        }
        return null;
    }

    /**
     * Writes are ignored, which matches isCellEditable always returning false; updateCell likewise
     * reports no change.
     */
    @Override // javax.swing.table.TableModel
    public final void setValueAt(Object value, int rowIndex, int columnIndex) {
    }

    public final boolean updateCell(int i, int columnIndex, Object nv) {
        return false;
    }

    public final void startLoading() {
        this.loading = true;
    }

    public final void stopLoading() {
        this.loading = false;
    }

    @Override
    public final TableColumnModel getColumnModel() {
        return columnModel;
    }
}
