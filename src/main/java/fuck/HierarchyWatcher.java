/*
 * Clears the dashboard's worksheet container reference once a hierarchy event shows that exact
 * container has lost its parent. This keeps the panel from holding a detached container.
 */
package fuck;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/** Lets the dashboard forget its worksheet container once the container leaves it. */
final class HierarchyWatcher implements HierarchyListener {
    final DashPanel owner;

    HierarchyWatcher(DashPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void hierarchyChanged(HierarchyEvent event) {
        // All three tests must pass: the parent changed, the change is on the watched container,
        // and the container now has no parent.
        if ((event.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != 0 && event.getChanged() == owner.worksheetContainer
                && owner.worksheetContainer.getParent() == null) {
            owner.worksheetContainer = null;
        }
    }
}
