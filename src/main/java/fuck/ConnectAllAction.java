/*
 * Goes through every tab whose component is a QueryAnalyzerSettings with a connection.
 * DISCONNECT_ALL closes that connection. Otherwise it asks the ServerNodes of the first tree panel
 * to reconnect it and gives the tab the result. The command name given to the constructor, one of
 * COMMANDS, picks the branch. The renewed map lets tabs that share one connection reconnect only
 * once and share the new connection.
 */
package fuck;

import com.common.ui.tree.TreePanel;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.tree.TreeNode;

/**
 * Execute › Disconnect All closes the connections of every query window of the window; Reconnect
 * All logs each registered server in again whose connection a query window holds, and gives the
 * windows the new connection.
 */
public final class ConnectAllAction extends ActionNode {
    public static final String[] COMMANDS = {"RECONNECT_ALL", "DISCONNECT_ALL"};

    public ConnectAllAction(String command) {
        super(command);
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        TreePanel servers = context.getTreePanel(0);
        // Keys are compared by reference rather than equals, so only tabs holding the very same
        // connection object share a new connection.
        Map<Connection, Connection> renewed = new IdentityHashMap<>();
        for (String key : context.getTabManager().getTabKeys()) {
            Object tab = context.getTabManager().getTab(key).getComponent();
            if (!(tab instanceof QueryAnalyzerSettings) || ((QueryAnalyzerSettings) tab).getConnection() == null) {
                continue;
            }
            QueryAnalyzerSettings query = (QueryAnalyzerSettings) tab;
            Connection old = query.getConnection();
            // A failed close is logged and the loop goes on to the next tab.
            if ("DISCONNECT_ALL".equals(getName())) {
                try {
                    old.close();
                } catch (SQLException e) {
                    AppLogger.getInstance().error("Failed to disconnect", e);
                }
                continue;
            }
            // The search is skipped when an earlier tab already renewed this connection or there
            // is no server tree. It walks the tree breadth first and stops at the first ServerNode
            // whose reconnect returns a connection.
            if (!renewed.containsKey(old) && servers != null) {
                Enumeration<TreeNode> nodes = servers.getTree().getRootNode().breadthFirstEnumeration();
                while (nodes.hasMoreElements() && !renewed.containsKey(old)) {
                    TreeNode node = nodes.nextElement();
                    Connection connection = node instanceof ServerNode ? ((ServerNode) node).reconnect(old) : null;
                    if (connection != null) renewed.put(old, connection);
                }
            }
            // When no node could reconnect, the tab keeps its old connection.
            if (renewed.get(old) != null) {
                query.setConnection(renewed.get(old));
            }
        }
    }
}
