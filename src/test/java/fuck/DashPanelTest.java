/*
 * Tests the dashboard docking panel and its view manager. The manager keeps dashes by key and
 * fires layout events, whose ids a listener records. The panel lays leaves out in columns, and a
 * drag is set up by naming the dragged leaf, a drop column and a drop index, then committing. Each
 * test starts from a fresh manager and panel.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DashPanelTest {
    private DashViewManager manager;
    private DashPanel dash;
    /**
     * The id of each layout event heard, in order, so each test can check which events fired and
     * in what sequence.
     */
    private final List<Integer> events = new ArrayList<Integer>();

    @BeforeEach
    void setUp() {
        manager = new DashViewManager();
        dash = new DashPanel(manager);
        // Registered after the panel is built, so the panel's own setup adds nothing to the list.
        manager.addLayoutListener(event -> events.add(event.getID()));
    }

    private DockLeaf dock(String key) {
        // The item is first registered under its key and then placed at the end, which gives it a
        // leaf. The returned leaf is what the panel lays out.
        SelectableItem item = new SelectableItem(key, new JLabel(key));
        manager.addDash(item);
        manager.addDashAtEnd(item);
        return item.getLeaf();
    }

    @Test
    void dockingPutsTheItemsLeafAtTheEndOfTheFirstColumn() {
        DockLeaf a = dock("A");
        DockLeaf b = dock("B");

        // The panel has three columns. Both docked leaves go into column 0.
        assertEquals(3, dash.getColumnCount());
        assertSame(dash.getColumn(0), b.getParent());
        assertEquals(List.of(a, b), List.of(dash.getAllItems()));
        assertTrue(dash.containsItem(a.getItem()));
        // Each docking fires the same three event ids in the same order, so two dockings give the
        // sequence twice.
        assertEquals(List.of(13199, 13203, 13201, 13199, 13203, 13201), events);
        // A second dash under an existing key is refused even when it is a different item.
        assertThrows(IllegalArgumentException.class, () -> manager.addDash(new DockItem("A", new JLabel())));
    }

    @Test
    void aDroppedItemMovesToItsDropColumnAndIndex() {
        dock("A");
        DockLeaf b = dock("B");
        dock("C");
        events.clear();

        dash.setDraggedComponent(b);
        dash.setDropColumn(2);
        // Column 2 is empty, so index 7 is past its end, yet the commit still places the leaf in
        // that column.
        dash.setDropIndex(7);
        dash.commitDrop();

        assertSame(dash.getColumn(2), b.getParent());
        assertNull(dash.getDraggedComponent());
        // The move fires a single layout event.
        assertEquals(List.of(13206), events);
    }

    @Test
    void aMaximizedItemGoesBackToItsColumnWhenTheDropCommits() {
        DockLeaf a = dock("A");
        // The leaf is put into the maximized panel first, to check that committing takes it back
        // out.
        dash.getMaximizedPanel().add(a);
        dash.setDraggedComponent(a);
        dash.setDropColumn(1);
        dash.setDropIndex(0);
        // Showing the maximized view hides the column panel.
        dash.showMaximized();
        assertTrue(dash.getMaximizedPanel().isVisible());
        assertFalse(dash.getColumnPanel().isVisible());

        // Committing shows the columns again, moves the leaf to column 1 and empties the maximized
        // panel.
        dash.commitDrop();

        assertTrue(dash.getColumnPanel().isVisible());
        assertSame(dash.getColumn(1), a.getParent());
        assertEquals(0, dash.getMaximizedPanel().getComponentCount());
    }

    @Test
    void removingAnItemDetachesItsLeafAndForgetsTheKey() {
        DockLeaf a = dock("A");
        DockItem item = a.getItem();
        events.clear();

        // Detaching removes the leaf from its parent, hides it, clears the item's leaf and takes
        // the item off the panel. The key stays registered until removeDash.
        manager.detachView(a);

        assertNull(a.getParent());
        assertFalse(a.isVisible());
        assertNull(item.getLeaf());
        assertFalse(dash.containsItem(item));
        // removeDash returns true only while the key is present, so a second call returns false.
        // Removal also clears the item's manager.
        assertTrue(manager.removeDash("A"));
        assertNull(manager.getDash("A"));
        assertNull(item.getManager());
        assertFalse(manager.removeDash("A"));
        // Detach and removal together fire three events.
        assertEquals(List.of(13202, 13204, 13200), events);
    }
}
