/*
 * Turns a browser tree node, or the node an action event resolves to, into a ConnectionContext
 * with the node's server info, connection and database, plus schema and object name for database
 * object nodes. Any other kind of node, including null, yields null, so callers of either method
 * must check the result.
 */
package fuck;

import com.common.ui.tree.BaseTreeNode;
import com.common.ui.tree.DatabaseObjectNode;

import java.awt.event.ActionEvent;

/**
 * Builds a ConnectionContext from a browser tree node.
 */
public final class ConnectionInfoFactory
{

    public static ConnectionContext fromActionEvent(ActionContext context, ActionEvent evt) {
	return fromNode( EventNodeResolver.resolveNode( context, evt ) );
    }

    public static ConnectionContext fromNode(BaseTreeNode node) {
	ConnectionContext connectionInfo = new ConnectionContext();
	if (node instanceof DatabaseObjectNode) {
	    DatabaseObjectNode dbonode = (DatabaseObjectNode) node;
	    connectionInfo.serverInfo = dbonode.getServerInfo();
	    connectionInfo.connection = dbonode.getConnection();
	    connectionInfo.database = dbonode.getDatabase();
	    connectionInfo.schema = dbonode.getSchema();
	    connectionInfo.objectName = dbonode.getName();
	} else if (node instanceof DatabaseNode) {
	    DatabaseNode dbnode = (DatabaseNode) node;
	    connectionInfo.serverInfo = dbnode.getServerInfo();
	    connectionInfo.connection = dbnode.getConnection();
	    connectionInfo.database = dbnode.getDatabase();
	} else
	    return null;
	return connectionInfo;
    }
}
