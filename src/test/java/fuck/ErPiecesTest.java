/*
 * Checks three small UI pieces on their own: the ER key-binding group and how it attaches actions,
 * the screen clamping and parent notification of a bounded edge point, and the workspace
 * selector's combo and folder field. Each test builds its objects directly, with no frame shown.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.jgraph.JGraph;
import org.junit.jupiter.api.Test;

class ErPiecesTest {

    @Test
    void erBindingsAreOneGroupAndTieOnlyTheirActionsByExactName() {
        ErKeyBindings bindings = new ErKeyBindings();
        assertEquals("ER", bindings.getName());
        // The group is expected to hold exactly 50 entries, keyed by binding name with a display
        // text as the value.
        assertEquals(50, bindings.getBindings().size());
        assertEquals("Edit: Find Table", bindings.getBindings().get("FIND_TABLE"));
        KeyAction table = new KeyAction("NewERTable");
        KeyAction check = new KeyAction("NewERConstraintCN");
        KeyAction save = new KeyAction("ER_SAVE");
        // Only the table action gets tied: an action named after a different constraint kind stays
        // unbound, and an action whose name equals a key is not matched by that key.
        bindings.bindActions(List.of(table, check, save));
        assertSame(table, bindings.getAction("ER_NEW_TABLE"));
        assertNull(bindings.getAction("ER_NEW_CONSTRAINT_CH"));
        assertNull(bindings.getAction("ER_SAVE"));
    }

    /**
     * isHit always reports a miss; the tests below use only the clamping and parent calls.
     */
    static final class Point extends BoundedPoint {
        Point(double x, double y, int min, int max) {
            super(x, y, min, max);
        }

        @Override
        public boolean isHit(JGraph graph, Point2D point) {
            return false;
        }
    }

    @Test
    void edgePointsClampToTheirScaledBoundsAndTellTheirHost() {
        JGraph graph = new JGraph();
        graph.setScale(2);
        Point point = new Point(0, 0, 10, 50);
        // Scale 2 turns the bounds 10..50 into 20..100 on screen, so 5 rises to 20, 130 falls to
        // 100 and 60 stays as it is.
        assertEquals(20, point.clampToScreen(graph, 5), 0);
        assertEquals(100, point.clampToScreen(graph, 130), 0);
        assertEquals(60, point.clampToScreen(graph, 60), 0);
        assertEquals(Integer.MIN_VALUE, BoundedPoint.minX(null));
        // The right edge is 10.5 + 20 = 30.5, and the expected int is 30.
        assertEquals(30, BoundedPoint.maxX(new Rectangle2D.Double(10.5, 0, 20, 5)));
        List<Double> moves = new ArrayList<>();
        GraphHost host = moves::add;
        point.setParent(host);
        point.notifyParent(42);
        assertEquals(List.of(42.0), moves);
    }

    @Test
    void workspaceSelectorShowsTheChosenWorkspacesFolder() {
        WorkspaceSelector selector = new WorkspaceSelector();
        // With an empty combo, setActive(true) leaves it disabled; the same call after two items
        // are added enables it.
        selector.setActive(true);
        assertEquals(false, selector.workspaceCombo.isEnabled());
        selector.workspaceCombo.addItem(new WorkspaceItem("ws1", "/src/ws1"));
        selector.workspaceCombo.addItem(new WorkspaceItem("ws2", "/src/ws2"));
        selector.workspaceCombo.setSelectedIndex(1);
        assertEquals("/src/ws2", selector.folderField.getText());
        assertEquals("ws2", selector.getWorkspace());
        selector.setActive(true);
        assertEquals(true, selector.workspaceCombo.isEnabled());
    }
}
