package fuck;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/** A tree node whose children are named by the texts the subclass loads, on first use. */
public abstract class ChildrenNode extends DefaultMutableTreeNode {
    private boolean loaded;

    public ChildrenNode(String name) {
        super(name);
    }

    /** Adds the texts of the children. */
    public abstract void loadChildren(List<String> children);

    @Override
    public int getChildCount() {
        if (!loaded) {
            loaded = true;
            List<String> names = new ArrayList<>();
            loadChildren(names);
            for (String name : names) {
                add(new DefaultMutableTreeNode(name, false));
            }
        }
        return super.getChildCount();
    }
}
