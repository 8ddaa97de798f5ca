package fuck;

import com.common.ui.tree.DatabaseObjectNode;

/** A folder of the indexes of a schema or of one table. */
public class IndexListBase extends DatabaseObjectNode {
    public IndexListBase(String name, String schema, String table) {
        super(name);
    }
}
