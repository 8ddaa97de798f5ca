package fuck;

import com.common.ui.tree.BaseTreeNode;

/** A folder of the indexes of a schema or of one table. */
public class IndexListBase extends BaseTreeNode {
    public IndexListBase(String name, String schema, String table) {
        super(name, schema, table);
    }
}
