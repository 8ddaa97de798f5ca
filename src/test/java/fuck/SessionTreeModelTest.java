/*
 * Checks how a Teradata session row appears as a SessionTreeModel node. The node has ten columns,
 * and the column chosen as sort key moves to the front as the tree column. The test also checks
 * the node's label and values and how setValueAt writes into the row. It ends by building a group
 * node that has no row.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import com.jidesoft.grid.TreeTableModel;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.TableColumn;
import org.junit.jupiter.api.Test;

/** A Teradata session's row in the session tree: its columns by sort key, its label and its values. */
class SessionTreeModelTest {

    @Test
    void sortKeyColumnComesFirstAsTheTreeColumnAndValuesFollowTheColumns() {
        SessionRow row = new SessionRow();
        row._name = "1001";
        row.userName = "dbc";
        row.hostId = 1;
        // A non-null row makes this a session node; the list holds child nodes and is empty here.
        SessionTreeModel node = new SessionTreeModel(new ArrayList(), null, null, row);
        List<TableColumn> columns = node.getColumns();
        assertEquals(10, columns.size());
        assertEquals(SessionTreeModel.userNameColumn, columns.get(0).getHeaderValue());
        assertEquals(TreeTableModel.class, ((SessionColumn) columns.get(0)).getColumnClass());
        assertEquals(200, columns.get(0).getPreferredWidth());
        // column 0 unformatted is the row's label; formatted, its own value
        assertEquals("1001 (dbc)", node.getValueAt(0));
        assertEquals("dbc", node.getValueAt(row, 0, true));

        // Setting the host id as sort key puts that column first, so the formatted column 0
        // becomes hostId 1 and the user name column narrows to 100.
        node.setSortKey(SessionTreeModel.hostIdColumn);
        assertEquals(SessionTreeModel.hostIdColumn, columns.get(0).getHeaderValue());
        assertEquals(Integer.class, ((SessionColumn) node.columnMap.get(SessionTreeModel.hostNumberColumn)).getColumnClass());
        assertEquals(100, node.columnMap.get(SessionTreeModel.userNameColumn).getPreferredWidth());
        assertEquals(1, node.getValueAt(row, 0, true));
        // The index is looked up in the column list, because column positions shift whenever the
        // sort key changes.
        int sessionId = columns.indexOf(node.columnMap.get(SessionTreeModel.sessionIdColumn));
        node.setValueAt(row, sessionId, "1002");
        assertEquals("1002", row.sessionId);
        row.userName = null;
        // With the user name cleared, the label is expected to lose its parenthesised part and
        // read "1002".
        assertEquals("1002", node.getValueAt(0));

        // a group node (no row) holds only its label
        SessionTreeModel group = new SessionTreeModel(new ArrayList(List.of(node)), null, null, null);
        group.setValueAt(null, 0, "Users");
        assertEquals("Users", group.getValueAt(0));
        assertNull(group.getValueAt(null, 1, false));
        assertSame(group, node.getParent());
    }
}
