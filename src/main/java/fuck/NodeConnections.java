package fuck;

import com.common.ui.tree.BaseTreeNode;

/** Finds the connection, dialect and object name behind a schema tree node. */
public class NodeConnections {

    /** Null for no node; the fields are null where the node does not know them. */
    public static NodeConnectionInfo resolve(BaseTreeNode node) {
        if (node == null) {
            return null;
        }
        NodeConnectionInfo info = new NodeConnectionInfo();
        info.connection = node.getConnection();
        info.platform = node.getDialect();
        String schema = otherDatabase(node) ? node.getDatabase() : node.getSchema();
        String name = node.getObjectName();
        info.objectName = name == null ? null : schema == null || schema.isEmpty() ? name : schema + "." + name;
        return info;
    }

    /** A MySQL database stands as its own schema: an object of another one than the connection's is database.name. */
    public static boolean otherDatabase(BaseTreeNode node) {
        DatabaseDialect platform = node.getDialect();
        return platform != null && platform.isMySQL() && node.getDatabase() != null
                && !node.getDatabase().equals(platform.getDatabaseName(node.getConnection()));
    }
}
