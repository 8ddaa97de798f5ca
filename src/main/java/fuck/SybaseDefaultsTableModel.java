/*
 * Table model listing defaults, one DefaultInfo per row, in five columns: icon, owner, name, value
 * and creation time. The static column model, built once for all instances, supplies count,
 * headers and widths, while getColumnClass and cellValue repeat the same indexes by hand. Reads go
 * from getValueAt to cellValue over the list passed to the constructor, and no cell can be edited.
 */
package fuck;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * List of Sybase defaults in database
 */
public final class SybaseDefaultsTableModel extends AbstractMembersModel {
        /**
         * Columns
         */
        private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
        
        /**
         * May be null, in which case the model reports zero rows and null values.
         */
        private ArrayList rows = null; // rows are arraylist of DefaultInfo
                                        // objects
    
        private boolean loading = false; // is currently loading data
    
        /**
         * The same icon object is returned for column 0 of every row.
         */
        private ImageIcon icon;
    
        static {
            // Columns are added in index order 0 to 4; getColumnClass and cellValue rely on that
            // order, so a new column must be added in all three places.
            TableColumn column;

            column = new TableColumn();
            // The icon column has a blank header and is kept narrow.
            column.setHeaderValue(" ");
            column.setPreferredWidth(20);
            columnModel.addColumn(column);

            column = new TableColumn();
            column.setHeaderValue(Messages.get("SybaseDefaultsModel.columnOwner", "Owner"));
            column.setPreferredWidth(100);
            columnModel.addColumn(column);
    
            column = new TableColumn();
            column.setHeaderValue(Messages.get("SybaseDefaultsModel.columnName", "Name"));
            column.setPreferredWidth(175);
            columnModel.addColumn(column);
    
            column = new TableColumn();
            column.setHeaderValue(Messages.get("SybaseDefaultsModel.columnValue", "Value"));
            column.setPreferredWidth(175);
            columnModel.addColumn(column);
    
            column = new TableColumn();
            column.setHeaderValue(Messages.get("SybaseDefaultsModel.columnCreated", "Created"));
            column.setPreferredWidth(150);
            columnModel.addColumn(column);
        }
    
        public SybaseDefaultsTableModel(ArrayList rows) {
            // Passes a String array sized from the static column model: five entries, all null.
            super(new String[columnModel.getColumnCount()], rows);
            icon = IconLoader.getIcon("/database/defaults.png");

            this.rows = rows;
        }
    
        /**
         * @see javax.swing.table.TableModel#getRowCount()
         */
        @Override
        public final int getRowCount() {
            int rowCount = 0;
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
            // Column 4 is reported as Timestamp so JTable renders it with its Date renderer;
            // unknown indexes return null.
            if (col == 0) {
                return ImageIcon.class;
            } else if (col == 1) {
                return String.class;
            } else if (col == 2) {
                return String.class;
            }
            else if (col == 3) {
                return String.class;
            }
            else if (col == 4) {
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
            // No bounds check: an index outside 0 to 4 throws from DefaultTableColumnModel.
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
            ArrayList rows = (ArrayList)rowsObj;
            // A null list or an out-of-range row returns null before any cast; each element must
            // be a DefaultInfo or the cast fails.
            if ( rows == null || row < 0 || row >= rows.size())
                return null;
            Object value = null;
    
            DefaultInfo def = (DefaultInfo) rows.get(row);
            // Example: row 2, column 3 returns the value field of the third DefaultInfo; columns
            // past 4 fall through to an empty string.
            if (col == 0)
                value = icon;
            else if (col == 1)
                 value = def._schema;
            else if (col == 2)
                value = def._defaultName;
            else if (col == 3)
                value = def.value;
            else if (col == 4)
                value = def.created;
            else
                value = "";
            return value;
        }
    
        /**
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        @Override
        public Object getValueAt(int row, int col) {
            // Delegates with the constructor's list, since cellValue takes the rows as an
            // argument.
            if ( rows != null)
                return cellValue( rows, row, col);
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
