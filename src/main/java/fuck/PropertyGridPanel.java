/*
 * Wraps a PropertyPanelModel in a JTable whose value cells use each option's own editor and
 * renderer when it supplies one, falling back to the default for the cell value's class. A
 * selection listener copies the selected option's description into a label under the grid, which
 * stays hidden until setShowDescription(true).
 */
package fuck;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Grid of an options page. Each option's own editor and renderer are used where it has them;
 * optionally the description of the selected option is shown below the grid.
 */
public class PropertyGridPanel extends JPanel {
    private final PropertyPanelModel model;
    private final JTable table;
    private final JLabel description = new JLabel(" ");

    public PropertyGridPanel(final PropertyPanelModel model) {
        super(new BorderLayout());
        this.model = model;
        this.table = new JTable(model) {
            @Override
            public TableCellEditor getCellEditor(int row, int column) {
                // The view row is converted to a model row so the lookup finds the right option
                // even if the rows are sorted.
                PropertyCellEditor own = model.getProperty(convertRowIndexToModel(row)).getEditorAndRenderer();
                if (column == 1 && own != null) return own;
                Object value = getValueAt(row, column);
                // A null value has no class to look up, so the column's usual editor is used.
                return value == null ? super.getCellEditor(row, column) : getDefaultEditor(value.getClass());
            }

            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
                PropertyCellEditor own = model.getProperty(convertRowIndexToModel(row)).getEditorAndRenderer();
                if (column == 1 && own != null) return own;
                Object value = getValueAt(row, column);
                return value == null ? super.getCellRenderer(row, column) : getDefaultRenderer(value.getClass());
            }
        };
        // Ends an open edit when the table loses focus, so a value typed before clicking elsewhere
        // is not left sitting in the editor.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        table.getSelectionModel().addListSelectionListener(e -> {
            int row = table.getSelectedRow();
            String text = row < 0 ? null : model.getProperty(table.convertRowIndexToModel(row)).getDescription();
            // A single space keeps the label's height when nothing is selected or the option has
            // no description.
            description.setText(text == null ? " " : text);
        });
        description.setBorder(new EmptyBorder(6, 4, 6, 4));
        description.setVisible(false);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(description, BorderLayout.SOUTH);
    }

    public JTable getTable() {
        return table;
    }

    public void setShowDescription(boolean show) {
        description.setVisible(show);
    }
}
