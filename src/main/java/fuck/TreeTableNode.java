package fuck;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a tree table (a group of rows), shown by its text and icon. In a session monitor it
 * is a session row (or a group of them, labelled by _value) with its child nodes, and the columns
 * the table shows, the sort key's column first.
 */
public class TreeTableNode extends DefaultMutableTreeNode {
    /** The header of the column that only a group node fills. */
    public static final String treeColumn = Messages.get("TreeTableNode.column.Group", "Group");

    private Icon icon;
    protected ArrayList<TableColumn> _columns = new ArrayList<TableColumn>();
    protected final Map<String, TableColumn> columnMap = new LinkedHashMap<String, TableColumn>();
    protected String sortKey;
    protected String _value;
    protected Integer maximumCount;
    protected Integer expectedCount;
    protected boolean optionFlag;

    public TreeTableNode(Object userObject) {
        super(userObject);
    }

    public TreeTableNode(ArrayList children, Integer maximumCount, Integer expectedCount, Object instance) {
        this(children, maximumCount, expectedCount, instance, false);
    }

    /**
     * @param children the child nodes
     * @param maximumCount the most rows a level shows, or null
     * @param expectedCount the rows the server reported, or null
     * @param instance the session row (or group) this node shows
     */
    public TreeTableNode(ArrayList children, Integer maximumCount, Integer expectedCount, Object instance, boolean optionFlag) {
        super(instance);
        this.maximumCount = maximumCount;
        this.expectedCount = expectedCount;
        this.optionFlag = optionFlag;
        if (children != null) {
            for (Object child : children) {
                add((DefaultMutableTreeNode) child);
            }
        }
        initColumns();
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /** Builds the columns; a group node has none of its own. */
    public void initColumns() {
        _columns = new ArrayList<TableColumn>();
    }

    public void setSortKey(String key) {
        this.sortKey = key;
    }

    public String getSortKey() {
        return sortKey;
    }

    public List<TableColumn> getColumns() {
        return _columns;
    }

    /** A group node's only value is its label, in column 0. */
    public void setValueAt(SessionRow instance, int index, Object value) {
        if (instance == null) {
            _value = (String) value;
        }
    }

    public Object getValueAt(SessionRow instance, int index, boolean format) {
        return instance == null && index == 0 ? _value : null;
    }

    /** The node's value in the column at index: its row's, or the group's label in column 0. */
    public Object getValueAt(int index) {
        Object row = getUserObject();
        return getValueAt(row instanceof SessionRow ? (SessionRow) row : null, index, false);
    }

    public boolean isBlocked() {
        return false;
    }

    public boolean isBlocking() {
        return false;
    }
}
