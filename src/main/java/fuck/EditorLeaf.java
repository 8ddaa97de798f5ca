package fuck;

import java.awt.BorderLayout;

/** A dock leaf that shows a tree node's editor. */
public class EditorLeaf extends DockLeaf {
    private final EditorPanel panel;

    public EditorLeaf(EditorPanel panel) {
        super(new DockItem(panel.getNode().getKey(), panel));
        this.panel = panel;
        add(panel, BorderLayout.CENTER);
    }

    @Override
    public TreeNodeBase getTreeNode() {
        return panel.getNode();
    }

    /** Takes the editor out of the leaf. */
    public void disposeComponent() {
        remove(panel);
    }
}
