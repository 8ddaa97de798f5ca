package fuck;

import com.jidesoft.grid.TreeTableModel;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A tree of TreeTableNode nodes shown as a table: one row a node under its root, indented by its
 * depth, a session node's values in its columns and a group node's label in the first. With the
 * status colours on, a blocked session is red and a blocking one orange.
 */
public class TreeTablePanel extends JScrollPane {
    private final JTable table = new JTable();
    private final List<TreeTableNode> nodes = new ArrayList<TreeTableNode>();
    private TreeTableModel model = new TreeTableModel();
    private String groupColumn;
    private boolean colorStatus;

    public TreeTablePanel() {
        table.setModel(model);
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row, int column) {
                super.getTableCellRendererComponent(t, value, selected, focus, row, column);
                TreeTableNode node = nodes.get(row);
                setBorder(BorderFactory.createEmptyBorder(0, column == 0 ? 16 * model.getLevel(row) + 2 : 2, 0, 2));
                setForeground(selected ? t.getSelectionForeground()
                        : colorStatus && node.isBlocked() ? Color.RED : colorStatus && node.isBlocking() ? Color.ORANGE.darker() : t.getForeground());
                return this;
            }
        });
        setViewportView(table);
    }

    /** Shows the root's nodes; the columns are those of its first session node. */
    public void setRoot(TreeTableNode root) {
        List<String> headers = new ArrayList<String>();
        nodes.clear();
        for (Enumeration<?> e = root.preorderEnumeration(); e.hasMoreElements();) {
            TreeTableNode node = (TreeTableNode) e.nextElement();
            if (node != root) {
                nodes.add(node);
            }
            if (headers.isEmpty() && node instanceof SessionNode) {
                for (TableColumn column : node.getColumns()) {
                    headers.add((String) column.getHeaderValue());
                }
            }
        }
        model = new TreeTableModel(headers.toArray(new String[0]));
        for (TreeTableNode node : nodes) {
            Object[] values = new Object[headers.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = node instanceof SessionNode ? ((SessionNode) node).getValue(headers.get(i)) : i == 0 ? node.getValueAt(0) : null;
            }
            model.addRow(node.getLevel() - 1, values);
        }
        table.setModel(model);
    }

    public TreeTableNode getNodeAt(int row) {
        return row < 0 || row >= nodes.size() ? null : nodes.get(row);
    }

    public JTable getMainTable() {
        return table;
    }

    public TreeTableModel getModel() {
        return model;
    }

    public String getGroupColumn() {
        return groupColumn;
    }

    /** Groups the sessions by the column of that header (null: as the view's default); listeners hear "groupColumn". */
    public void setGroupColumn(String header) {
        String old = groupColumn;
        groupColumn = header;
        firePropertyChange("groupColumn", old, header);
    }

    public void setColorStatus(boolean on) {
        colorStatus = on;
        table.repaint();
    }
}
