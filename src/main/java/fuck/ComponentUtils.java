/*
 * Static helpers for counting, finding, inserting and removing children. They treat JideSplitPane,
 * PanePanel and plain containers alike, using the pane methods for split panes and the component
 * list otherwise.
 */
package fuck;

import java.awt.Component;
import java.awt.Container;

import com.jidesoft.swing.JideSplitPane;

/** Puts components into dashboard columns and rows, which hold them as split panes or children. */
final class ComponentUtils {
    private ComponentUtils() {
    }

    static boolean isContainer(Component c) {
        return c instanceof Container;
    }

    static boolean isPaneContainer(Component c) {
        return c instanceof PanePanel || c instanceof JideSplitPane;
    }

    static int getPaneCount(Container c) {
        return c instanceof JideSplitPane ? ((JideSplitPane) c).getPaneCount() : c.getComponentCount();
    }

    static int count(Container c) {
        // For a PanePanel, getPaneCount falls through to its component count, so only a
        // JideSplitPane counts panes differently.
        return isPaneContainer(c) ? getPaneCount(c) : c.getComponentCount();
    }

    /**
     * Matches by identity, not equals, and returns -1 when the component is not a child.
     */
    static int indexOf(Container parent, Component component) {
        if (parent instanceof JideSplitPane) {
            return ((JideSplitPane) parent).indexOfPane(component);
        }
        for (int i = 0; i < parent.getComponentCount(); i++) {
            if (parent.getComponent(i) == component) {
                return i;
            }
        }
        return -1;
    }

    static void insert(Container parent, Component component, int index) {
        // Each container kind gets its own insert method, checked in the order split pane,
        // PanePanel, then plain add.
        if (parent instanceof JideSplitPane) {
            ((JideSplitPane) parent).insertPane(component, index);
        } else if (parent instanceof PanePanel) {
            ((PanePanel) parent).insertPane(component, index);
        } else {
            parent.add(component, index);
        }
    }

    static void remove(Container parent, Component component) {
        // A PanePanel gets no special case here and drops the component through Container.remove.
        if (parent instanceof JideSplitPane) {
            ((JideSplitPane) parent).removePane(component);
        } else {
            parent.remove(component);
        }
    }

    /** The column or row that holds the component. */
    static Container getOwnerContainer(Component component) {
        // Only the direct parent is returned; it is null when the component has no parent.
        return component.getParent();
    }
}
