/*
 * A JideSwingUtilities handler that records each showing ContentComponent or ColumnPane it is
 * applied to. Each component is stored under its screen bounds, in either the drag handler's
 * contentBounds or its containerBounds map.
 */
package fuck;

import java.awt.Component;

import com.jidesoft.swing.JideSwingUtilities;

/** Collects the screen bounds of the shown drop targets: items and dashboard columns. */
final class ComponentVisitor implements JideSwingUtilities.Handler {
    final SplitPaneDragHandler owner;

    ComponentVisitor(SplitPaneDragHandler owner) {
        this.owner = owner;
    }

    @Override
    public final boolean condition(Component component) {
        return component.isShowing() && (component instanceof ContentComponent || component instanceof ColumnPane);
    }

    @Override
    public final void action(Component component) {
        // condition admits only these two kinds, so any component that is not a ContentComponent
        // here is a ColumnPane.
        if (component instanceof ContentComponent) {
            owner.contentBounds.put(LayoutUtil.getScreenBounds(component), (ContentComponent) component);
        } else {
            // Bounds are the map key, so a later component with equal bounds replaces the earlier
            // one.
            owner.containerBounds.put(LayoutUtil.getScreenBounds(component), (ColumnPane) component);
        }
    }

    @Override
    public final void postAction(Component component) {
    }
}
