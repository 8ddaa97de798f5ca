package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.Icon;

/** Another name of {@link BaseTreeNode}: a folder whose children come from a catalog query. */
public class AbstractObjectNode extends DatabaseObjectNode {
    public AbstractObjectNode(String name) {
        super(name);
    }

    public AbstractObjectNode(String name, Icon icon) {
        super(name, icon);
    }

    /** The definition text the folder shows for its object; none by default. */
    public String getDefinitionText() {
        return null;
    }

    /** The folder's children, as the list-returning nodes spell the hook. */
    public java.util.ArrayList loadChildren() {
        java.util.ArrayList children = new java.util.ArrayList();
        super.loadChildren(children);
        return children;
    }

    @Override
    public void loadChildren(java.util.ArrayList children) {
        children.addAll(loadChildren());
    }
}
