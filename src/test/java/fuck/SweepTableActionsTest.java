/*
 * Swing tests for table, tree-table and list helpers: moving to the previous cell, copying a
 * selected value to the system clipboard, expanding a selected tree-table row, applying edited
 * rows from a list panel, locating list cells, and hiding a popup once the mouse leaves. Each test
 * builds a real component, drives it through its model, selection or dispatched events, and reads
 * the resulting state back from the component or from the stub it reports to. The clipboard and
 * popup tests use the system clipboard and an on-screen frame, so they need a display.
 */
package fuck;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;
import org.junit.jupiter.api.Test;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.DefaultListModel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import static org.junit.jupiter.api.Assertions.*;

/** The sweep's table, tree table and list actions: selection moves, copying, expanding and row updates. */
class SweepTableActionsTest {

    /**
     * Two columns, Name and Value, over a default model filled with the given rows.
     */
    static JTable table(Object[][] rows) {
        return new JTable(new DefaultTableModel(rows, new Object[] {"Name", "Value"}));
    }

    @Test
    void previousCellWrapsToTheRowAboveAndFromTheFirstRowToTheLast() {
        JTable table = table(new Object[3][2]);
        TableContainer container = new TableContainer() {
        };
        // The action reaches its table through the container's _mainTable field.
        container._mainTable = table;
        SelectPreviousCellAction action = new SelectPreviousCellAction(container);
        table.changeSelection(1, 1, false, false);
        // From (1,1) a step back stays in the row at (1,0); the next step wraps to the last column
        // of the row above, (0,1).
        action.actionPerformed(null);
        assertEquals(Arrays.asList(1, 0), Arrays.asList(table.getSelectedRow(), table.getSelectedColumn()));
        action.actionPerformed(null);
        assertEquals(Arrays.asList(0, 1), Arrays.asList(table.getSelectedRow(), table.getSelectedColumn()));
        // At (0,0) there is no row above, so the step wraps to the last cell of the last row,
        // (2,1).
        table.changeSelection(0, 0, false, false);
        action.actionPerformed(null);
        assertEquals(Arrays.asList(2, 1), Arrays.asList(table.getSelectedRow(), table.getSelectedColumn()));
    }

    @Test
    void copyValueCopiesTheSelectedRowsValueColumnAndSkipsABlankOne() throws Exception {
        JTable table = table(new Object[][] {{"host", "localhost"}, {"port", " "}});
        // With no row selected the action comes out disabled; after selecting, a new action is
        // built and it reports enabled.
        assertFalse(new CopyValueAction(table).isEnabled());
        table.setRowSelectionInterval(0, 0);
        CopyValueAction action = new CopyValueAction(table);
        assertTrue(action.isEnabled());
        // Seeding the clipboard with a known value lets the test tell a copy apart from a
        // leftover.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("before"), null);
        action.actionPerformed(null);
        assertEquals("localhost", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        table.setRowSelectionInterval(1, 1);
        // Row 1's value is a single space; the clipboard still holds "localhost", so a blank value
        // is not copied.
        new CopyValueAction(table).actionPerformed(null);
        assertEquals("localhost", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    /**
     * Tree-table node marked with ExpandableNode; the plain nodes below lack the marker.
     */
    static class Expandable extends DefaultMutableTreeTableNode implements ExpandableNode {
        Expandable(String name) {
            super(name);
        }
    }

    @Test
    void expandRowOpensOnlyAnExpandableSelectedNode() {
        DefaultMutableTreeTableNode root = new DefaultMutableTreeTableNode("root");
        Expandable folder = new Expandable("folder");
        folder.add(new DefaultMutableTreeTableNode("child"));
        DefaultMutableTreeTableNode plain = new DefaultMutableTreeTableNode("plain");
        plain.add(new DefaultMutableTreeTableNode("hidden"));
        root.add(folder);
        root.add(plain);
        JXTreeTable treeTable = new JXTreeTable(new DefaultTreeTableModel(root));
        // With the root hidden, row 0 is folder and row 1 is plain.
        treeTable.setRootVisible(false);
        ExpandRowAction action = new ExpandRowAction(null, treeTable);
        treeTable.setRowSelectionInterval(1, 1);
        // Row 1 is the plain node: it has a child but is not expandable, so it stays closed.
        action.actionPerformed(null);
        assertFalse(treeTable.isExpanded(1));
        treeTable.setRowSelectionInterval(0, 0);
        action.actionPerformed(null);
        assertTrue(treeTable.isExpanded(0));
        // Folder, its child and plain make three visible rows.
        assertEquals(3, treeTable.getRowCount());
    }

    @Test
    void anUpdatedRowIsAppliedAndABadIndexIsIgnored() {
        PendingRow a = new PendingRow() {
        }, b = new PendingRow() {
        };
        List<PendingRow> applied = new ArrayList<>();
        RowListPanel panel = new RowListPanel() {
            @Override
            public void applyRow(PendingRow row) {
                applied.add(row);
            }
        };
        // The listener finds the row to apply through this supplier, by the event's row index.
        panel.pendingRows = () -> Arrays.asList(a, b);
        DefaultTableModel model = new DefaultTableModel(new Object[][] {{"a"}, {"b"}}, new Object[] {"Row"});
        model.addTableModelListener(new InsertRowListener(panel));
        // Changing row 1 applies the second pending row, b.
        model.setValueAt("changed", 1, 0);
        // Neither this structure change nor the insert of row c adds anything to applied.
        model.fireTableStructureChanged();
        model.addRow(new Object[] {"c"});
        // There is no pending row at index 2, since the list holds two, so this update is ignored
        // instead of failing.
        model.setValueAt("third", 2, 0);
        assertEquals(Arrays.asList(b), applied);
    }

    @Test
    void aPointPastTheLastCellIsOnNoCell() {
        DefaultListModel<String> model = new DefaultListModel<>();
        model.addElement("one");
        model.addElement("two");
        ExactCellList list = new ExactCellList(null);
        list.setModel(model);
        list.setSize(200, 200);
        // A point one pixel inside the second cell maps to index 1.
        assertEquals(1, list.locationToIndex(new Point(5, list.getCellBounds(1, 1).y + 1)));
        // y = 190 lies below the last cell, where a stock JList answers the nearest index; this
        // list answers -1.
        assertEquals(-1, list.locationToIndex(new Point(5, 190)));
    }

    @Test
    void theTablePopupHidesWhenTheMouseLeavesTableAndPopupAndThenRefreshesTheView() throws Exception {
        // One-slot array so the anonymous view can count refreshes from inside its override.
        int[] refreshed = {0};
        PopupHost host = new PopupHost() {
        };
        host.view = new RefreshingView() {
            @Override
            public void refreshView() {
                refreshed[0]++;
            }

            @Override
            public void repaint() {
            }
        };
        JTable table = table(new Object[][] {{"host", "localhost"}});
        javax.swing.JFrame frame = new javax.swing.JFrame();
        frame.add(table);
        frame.setBounds(100, 100, 300, 200);
        // The frame is shown on the event thread and fully shown before its screen location is
        // read.
        javax.swing.SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        try {
            PopupDismisser popup = new PopupDismisser(host, new javax.swing.JPanel(), false);
            javax.swing.SwingUtilities.invokeAndWait(() -> popup.attach(table, 0, 0, 50, 20));
            Point inside = table.getLocationOnScreen();
            javax.swing.SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new java.awt.event.MouseEvent(table,
                    java.awt.event.MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, inside.x + 1, inside.y + 1, 0, false, 0)));
            assertEquals(0, refreshed[0]);
            // Exiting to a point far outside both table and popup hides it and refreshes the view
            // exactly once.
            javax.swing.SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new java.awt.event.MouseEvent(table,
                    java.awt.event.MouseEvent.MOUSE_EXITED, 0, 0, 900, 900, inside.x + 900, inside.y + 900, 0, false, 0)));
            assertEquals(1, refreshed[0]);
        } finally {
            // Disposed even when an assertion fails, so no window outlives the test.
            frame.dispose();
        }
    }
}
