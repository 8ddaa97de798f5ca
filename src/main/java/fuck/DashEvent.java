/*
 * Carries one dock-layout change: the DockItem as the event source, a numeric id, and optionally
 * the leaf involved and two flags. The shorter constructors chain to the full one, with leaf
 * defaulting to null and both flags to false.
 */
package fuck;

import java.util.EventObject;

/**
 * A layout change of a dock item: 13199 added, 13200 removed, 13201 attached, 13202 detached,
 * 13203 leaf created, 13204 leaf disposed, 13206 dropped, 13207 column resized.
 */
public class DashEvent extends EventObject {
    private final int id;
    private final DockLeaf leaf;
    private final boolean interactive;
    private final boolean dropped;

    public DashEvent(DockItem item, int id) {
        this(item, id, null, false, false);
    }

    public DashEvent(DockItem item, int id, DockLeaf leaf) {
        this(item, id, leaf, false, false);
    }

    public DashEvent(DockItem item, int id, DockLeaf leaf, boolean interactive) {
        this(item, id, leaf, interactive, false);
    }

    public DashEvent(DockItem item, int id, DockLeaf leaf, boolean interactive, boolean dropped) {
        super(item);
        this.id = id;
        this.leaf = leaf;
        this.interactive = interactive;
        this.dropped = dropped;
    }

    public final int getID() {
        return id;
    }

    public final DockItem getItem() {
        // The cast holds because every constructor passes a DockItem as the source.
        return (DockItem) getSource();
    }

    public final DockLeaf getLeaf() {
        return leaf;
    }

    public final boolean isInteractive() {
        return interactive;
    }

    public final boolean isDropped() {
        return dropped;
    }
}
