package fuck;

import java.awt.BorderLayout;

import javax.swing.JComponent;

/** A piece of a dashboard under a key; its leaf is the component that shows it in a column. */
public class DockItem {
    private final String key;
    private final JComponent content;
    private DashViewManager manager;
    private DockLeaf leaf;

    public DockItem(String key, JComponent content) {
        this.key = key;
        this.content = content;
    }

    public final String getKey() {
        return key;
    }

    public final DashViewManager getManager() {
        return manager;
    }

    public final void setManager(DashViewManager manager) {
        this.manager = manager;
    }

    /** A fresh leaf around the item's content, which moves out of any earlier leaf. */
    public DockLeaf createLeaf() {
        leaf = newLeaf();
        leaf.add(content, BorderLayout.CENTER);
        return leaf;
    }

    /** The kind of leaf the item is shown in. */
    protected DockLeaf newLeaf() {
        return new DockLeaf(this);
    }

    public final DockLeaf getLeaf() {
        return leaf;
    }

    public void disposeLeaf(DockLeaf view) {
        if (leaf == view) {
            leaf.remove(content);
            leaf = null;
        }
    }
}
