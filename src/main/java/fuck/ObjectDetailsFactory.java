package fuck;

import com.common.ui.tree.BaseTreeNode;

import java.sql.Connection;

/** Builds the properties object of a tree node (its getObject()). */
public class ObjectDetailsFactory {
    /**
     * @param node the node
     * @param readOnly whether the properties are shown read-only
     * @param type the object kind, e.g. "VIEW"
     * @param info the object's info row, or null
     * @param settings the server's dialect
     * @param connection the connection
     */
    public static ObjectDetails create(BaseTreeNode node, boolean readOnly, String type, Object info, Object settings,
            Connection connection) {
        return new ObjectDetails(node, type, info);
    }
}
