/*
 * Tests small listener and helper classes of the compare views. The tests cover table columns that
 * read a value from a row, a panel that enables its remove and edit buttons from the table
 * selection, a detail panel that maps a sorted view row back to the model item, and a refresh task
 * that reads its target from a holder. Each listener is checked by changing selection state
 * directly and observing an overridden callback.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/** The compare's listeners, columns and refresh task in the fuck package. */
class CompareListenersTest {

    @Test
    void columnsReadTheFolderAndTheValueOfTheirRows() {
        // FolderEntry and RowData are single-method types here, so lambdas stand in for rows.
        FolderEntry entry = () -> "/tmp/a";
        RowData data = () -> 42;
        // The column returns the entry's folder path as is. The empty anonymous FolderTree only
        // satisfies the constructor.
        assertEquals("/tmp/a", new FolderColumn(new FolderTree() {}, "Folder").get(entry));
        assertEquals(42, new ValueColumn("Value").get(data));
    }

    @Test
    void removeAndEditFollowTheTablesRowsWhenEditableAndTheOwnerHearsEachChange() {
        DefaultTableModel model = new DefaultTableModel(new Object[][] {{"a"}, {"b"}}, new Object[] {"x"});
        List<String> heard = new ArrayList<>();
        // The final true makes the panel editable. Overriding selectionChanged counts each
        // notification the panel sends to its owner.
        ParentPanel panel = new ParentPanel(new JTable(model), new JButton(), new JButton(), true) {
            @Override
            public void selectionChanged() {
                heard.add("changed");
            }
        };
        // Selecting a row enables both buttons and notifies the owner once.
        panel.table.getSelectionModel().setSelectionInterval(0, 0);
        assertTrue(panel.removeButton.isEnabled() && panel.editButton.isEnabled());
        assertEquals(1, heard.size());
        // With editable off and no selection, both buttons end disabled, and the owner is notified
        // a second time.
        panel.editable = false;
        panel.table.clearSelection();
        assertFalse(panel.removeButton.isEnabled() || panel.editButton.isEnabled());
        assertEquals(2, heard.size());
    }

    @Test
    void detailPanelShowsTheModelItemOfTheSortedRowAndClearsWithNoSelection() {
        List<String> items = Arrays.asList("b", "a");
        DefaultTableModel model = new DefaultTableModel(new Object[][] {{"b"}, {"a"}}, new Object[] {"x"});
        HistoryTablePane pane = new HistoryTablePane(model);
        // Sorting ascending puts "a", model row 1, at view row 0.
        pane.getMainTable().getRowSorter().setSortKeys(Arrays.asList(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
        Object[] shown = {"none"};
        // The anonymous panel is never wired up by the test itself, so its constructor must attach
        // it to the pane's selection. The override records what it is asked to show.
        new DetailPanel(pane, items) {
            @Override
            public void select(Object item) {
                shown[0] = item;
            }
        };
        pane.getMainTable().getSelectionModel().setSelectionInterval(0, 0);
        // View row 0 is translated to model row 1 before the item list is indexed, so the panel
        // shows "a", not "b".
        assertEquals("a", shown[0]);
        pane.getMainTable().clearSelection();
        // Clearing the selection calls select with null, replacing the "none" marker.
        assertNull(shown[0]);
    }

    @Test
    void holderRefreshTaskRefreshesTheTargetHeldWhenRun() {
        int[] refreshed = {0, 0};
        Holder holder = new Holder();
        // Each target increments its own counter, so the result shows which one ran.
        holder.target = () -> refreshed[0]++;
        HolderRefreshTask task = new HolderRefreshTask(holder);
        holder.target = () -> refreshed[1]++;
        // The target is read from the holder when the task runs, not when it was built, so only
        // the second counter rises: [0, 1].
        task.run();
        assertEquals("[0, 1]", Arrays.toString(refreshed));
    }
}
