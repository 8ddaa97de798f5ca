/*
 * Tests four small collaborators: a check-box action and a radio-button listener that forward to
 * an options panel, a grid-metrics calculator for pane layouts, and a keyed tree node that opens
 * and releases an editor. The panel is an anonymous subclass whose overrides, along with the scope
 * callback given to its constructor, append strings to the calls list. Each test then compares
 * that list with the exact calls expected, in order. JUnit creates a new instance for each test
 * method, so calls starts empty in every test.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

class SweepOwnersTest {
    /**
     * Records every call made on the panel or on the node's state store, in order; assertions
     * compare the list as a whole.
     */
    private final List<String> calls = new ArrayList<String>();

    /**
     * The constructor's callback logs the chosen scope; the radio-button test expects that entry
     * before the sheet method's own entry.
     */
    private final OptionsPanel panel = new OptionsPanel(scope -> calls.add("scope " + scope)) {
        @Override
        public void setOption(String name, boolean value) {
            calls.add(name + "=" + value);
        }

        @Override
        public void useAllSheets() {
            calls.add("all");
        }

        @Override
        public void useActiveSheet() {
            calls.add("active");
        }

        @Override
        public void useSelectedSheets() {
            calls.add("selected");
        }
    };

    @Test
    void aCheckBoxSetsTheOptionItsCommandNames() {
        JCheckBox box = new JCheckBox();
        box.setSelected(true);
        // The option name comes from the event's command "gridlines", not from the "Gridlines"
        // passed to the constructor, as the lower-case result shows, and the value true comes from
        // the selected box.
        new CheckBoxAction(panel, "Gridlines").actionPerformed(new ActionEvent(box, ActionEvent.ACTION_PERFORMED, "gridlines"));
        assertEquals(List.of("gridlines=true"), calls);
    }

    @Test
    void aRadioButtonAppliesTheSheetScopeItCarries() {
        JRadioButton button = new JRadioButton();
        // The scope travels as a client property keyed by the SheetScope class, read back from the
        // button.
        button.putClientProperty(SheetScope.class, SheetScope.SelectedSheets);
        // A SELECTED change triggers both the scope callback and the matching sheet method.
        new SheetScopeListener(panel).itemStateChanged(new ItemEvent(button, ItemEvent.ITEM_STATE_CHANGED, button, ItemEvent.SELECTED));
        assertEquals(List.of("scope SelectedSheets", "selected"), calls);
    }

    /**
     * Layout stub: vertical, padding enabled and applicable but not forced, and a scale that
     * doubles any size.
     */
    private static PaneLayoutSettings layout(int panes, boolean spanning, boolean scaled) {
        return new PaneLayoutSettings() {
            public int getPaneCount() { return panes; }
            public boolean isCellSpanning() { return spanning; }
            public boolean isVertical() { return true; }
            public boolean isPaddingForced() { return false; }
            public boolean isPaddingEnabled() { return true; }
            public boolean isPaddingApplicable() { return true; }
            public boolean isScaled() { return scaled; }
            public ScaleAxis getScaleAxis() { return () -> false; }
            public Scale getScale() { return size -> size * 2; }
        };
    }

    @Test
    void gridMetricsSpanPadAndScaleTheCells() {
        GridMetrics spanned = new GridMetrics(layout(3, true, false), 100, 50, 4);
        // With spanning, cell and total width are equal, 304 for three panes of width 100 and a
        // last argument of 4.
        assertEquals(304, spanned.cellWidth);
        assertEquals(304, spanned.totalWidth);
        // The three-argument form goes the other way: from 304 it recovers a base width of 101,
        // the whole part of 304 / 3.
        assertEquals(101, new GridMetrics(layout(3, true, false), 304, 50).baseWidth);
        GridMetrics padded = new GridMetrics(layout(3, false, true), 100, 50, 4);
        // Without spanning but scaled, the padded width for the same inputs is still 304.
        assertEquals(304, padded.paddedWidth);
        // Scaled width doubles the base per pane and keeps the remainder: 200 * 3 + 304 % 3.
        assertEquals(601, padded.totalWidth);
    }

    @Test
    void aKeyedNodeOpensItsEditorInTheDockAndReleaseDropsItsState() {
        // The key "sales" feeds the state store, while the display name "Sales" becomes the node's
        // name.
        KeyedNode node = new KeyedNode(new KeyedSource() {
            public String getKey() { return "sales"; }
            public String getDisplayName() { return "Sales"; }
        }) {
        };
        node.setDock(new DashPanel(new DashViewManager()));
        node.setStateStore(key -> calls.add("removed " + key));
        DockLeaf leaf = node.createEditor();
        assertSame(node, leaf.getTreeNode());
        assertEquals("Sales", node.getName());
        // Release removes state under the key, "sales" rather than "Sales", and leaves the leaf
        // with no components.
        node.releaseEditor(leaf);
        assertEquals(List.of("removed sales"), calls);
        assertEquals(0, leaf.getComponentCount());
    }
}
