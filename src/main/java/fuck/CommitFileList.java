/*
 * Table model over a list of CommitItems with three columns: an editable check box, the file path
 * relative to a root, and the change status. setItems swaps the list and the root together, then
 * refreshes the whole table. Editing the first column writes the item's checked flag.
 */
package fuck;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** The files of a commit dialog: a check box, the path below the root, the change. */
public final class CommitFileList extends AbstractTableModel {
    private List<CommitItem> items = new ArrayList<CommitItem>();
    private String root = "";

    public List<CommitItem> getItems() {
        return items;
    }

    public CommitItem getItem(int row) {
        return items.get(row);
    }

    void setItems(List<CommitItem> items, File root) {
        this.items = items;
        // The stored root ends with a separator, so stripping it leaves "src/A.java" rather than
        // "/src/A.java". With no root it is "", which every path starts with, so the full path is
        // shown.
        this.root = root == null ? "" : root.getAbsolutePath() + File.separator;
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return items.size();
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? "" : column == 1 ? Messages.get("CommitFileList.file", "File") : Messages.get("CommitFileList.change", "Change");
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 0 ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 0;
    }

    @Override
    public Object getValueAt(int row, int column) {
        CommitItem item = items.get(row);
        String path = item.getFile().getAbsolutePath();
        // A path outside the root is shown in full.
        return column == 0 ? item.checked : column == 1 ? (path.startsWith(root) ? path.substring(root.length()) : path) : item.getStatus();
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // Any value but Boolean.TRUE unchecks the item.
        items.get(row).checked = Boolean.TRUE.equals(value);
        fireTableRowsUpdated(row, row);
    }
}
