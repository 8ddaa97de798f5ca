package fuck;

import java.awt.BorderLayout;

/** The component that shows a dock item inside a dashboard column. */
public class DockLeaf extends PropertyPanel implements ContentComponent {
    private final DockItem item;

    public DockLeaf(DockItem item) {
        super(new BorderLayout());
        this.item = item;
        setBorder(BorderStyles.emptyBorder);
    }

    public final DockItem getItem() {
        return item;
    }

    /** The tree node the leaf edits; a dashboard item's leaf has none. */
    public TreeNodeBase getTreeNode() {
        return null;
    }
}
