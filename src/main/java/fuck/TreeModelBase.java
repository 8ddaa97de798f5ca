package fuck;

import java.util.Map;

import javax.swing.tree.DefaultTreeModel;

/** A tree model over nodes kept by id; the root is the subclass's. */
public abstract class TreeModelBase extends DefaultTreeModel {
    public TreeModelBase() {
        super(null);
    }

    public abstract Map getMap();

    public abstract TreeElement getTreeRoot();
}
