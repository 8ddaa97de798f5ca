package fuck;

import com.common.ui.tree.DatabaseObjectNode;

import javax.swing.Icon;

/** Another name of {@link com.common.ui.tree.BaseTreeNode}: a folder listing catalog rows of a schema pattern. */
public class QueryListNode extends DatabaseObjectNode {
    /** The schemas the folder's grid lists (null for all). */
    protected String schemaPattern;

    public QueryListNode(String name) {
        super(name);
    }

    public QueryListNode(String name, Icon icon) {
        super(name, icon);
    }
}
