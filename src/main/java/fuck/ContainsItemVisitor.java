/*
 * A handler for JideSwingUtilities' walk over a component tree. It picks each DockLeaf holding
 * this item and sets the owner's itemFound flag, which is only ever set to true here.
 */
package fuck;

import java.awt.Component;

import com.jidesoft.swing.JideSwingUtilities;

/** Marks the dashboard's itemFound when a leaf of the item is in it. */
final class ContainsItemVisitor implements JideSwingUtilities.Handler {
    final DashPanel owner;
    final DockItem item;

    ContainsItemVisitor(DashPanel owner, DockItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean condition(Component component) {
        // Items are compared by reference, not by equals.
        return component instanceof DockLeaf && ((DockLeaf) component).getItem() == item;
    }

    @Override
    public final void action(Component component) {
        owner.itemFound = true;
    }

    @Override
    public final void postAction(Component component) {
    }
}
