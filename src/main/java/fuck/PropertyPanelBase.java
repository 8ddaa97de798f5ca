package fuck;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A table editor's page of storage options: its properties (TextProperty, ComboProperty,
 * BooleanProperty) in list order, one row each, a value editable while its property is. A
 * subclass loads them from and stores them into the table's options.
 */
public abstract class PropertyPanelBase extends JPanel {
    protected final ArrayList<Object> list = new ArrayList<Object>();
    /** The mode the panel was made in: 1 create, 2 edit, 3 view. */
    protected final int initialMode;
    private final AbstractTableModel model = new AbstractTableModel() {
        public int getRowCount() {
            return list.size();
        }

        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? Messages.get("PropertyTree.name", "Property") : Messages.get("PropertyTree.value", "Value");
        }

        public Object getValueAt(int row, int column) {
            Object p = list.get(row);
            if (p instanceof ConfigProperty) {
                return column == 0 ? ((ConfigProperty) p).getName() : ((ConfigProperty) p).getValue();
            }
            return column == 0 ? ((TextProperty) p).getName() : ((TextProperty) p).get();
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            Object p = list.get(row);
            return column == 1 && (p instanceof ConfigProperty ? ((ConfigProperty) p).isEditable() : ((TextProperty) p).isEditable());
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            Object p = list.get(row);
            if (p instanceof ConfigProperty) {
                ((ConfigProperty) p).setValue(value);
            } else {
                ((TextProperty) p).set((String) value);
            }
            fireTableDataChanged();
        }
    };
    private final JTable table = new JTable(model) {
        @Override
        public TableCellRenderer getCellRenderer(int row, int column) {
            Object p = list.get(row);
            return column == 1 && p instanceof BooleanProperty ? getDefaultRenderer(Boolean.class) : super.getCellRenderer(row, column);
        }

        @Override
        public TableCellEditor getCellEditor(int row, int column) {
            Object p = list.get(row);
            if (p instanceof ComboProperty) {
                return new DefaultCellEditor(new JComboBox<String>(((ComboProperty) p).getChoices()));
            }
            return p instanceof BooleanProperty ? getDefaultEditor(Boolean.class) : super.getCellEditor(row, column);
        }
    };

    protected PropertyPanelBase(int mode) {
        super(new BorderLayout());
        this.initialMode = mode;
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public abstract void setEditable(boolean editable);

    public abstract void loadOptions(BigQueryNames table, HiveStorageOptions options, int mode);

    public abstract void storeOptions(BigQueryNames table, HiveStorageOptions options);

    public abstract boolean hasChanges(BigQueryNames originalTable, BigQueryNames table, HiveStorageOptions original, HiveStorageOptions options);

    /** The table model the page edits, as the editor copies it. */
    public abstract ModelSource copyModel(ModelSource model);

    public JTable getTable() {
        return table;
    }

    /** Ends a cell edit, keeping the typed value. */
    public void stopEditing() {
        DialogUtils.stopEditing(table);
    }

    /** Shows the properties again, after their values or editability changed. */
    public void refreshEditable() {
        model.fireTableDataChanged();
    }
}
