/*
 * Turns the tree node under a context-menu action into a ConnectionContext that tells the action
 * which connection and database object it targets. EventNodeResolver first finds the DatabaseTree
 * and then the selected node, and the node's concrete type decides which fields get copied. Each
 * branch returns right after filling its fields, so a node gets at most one branch. When no tree
 * or no matching node is found, the caller still gets a non-null context with its fields unset.
 */
package fuck;

import com.common.ui.tree.BaseTreeNode;
import com.common.ui.tree.DatabaseTree;

import java.awt.event.ActionEvent;

/**
 * 根据指定的ActionEvent，构建出节点的信息
 *
 * 1、获取被选中的DatabaseTree组件
 * 2、从DatabaseTree组件中获取被选中的树形节点对象
 * 3、如果树形节点对象是TableTreeNode类型，则构建表节点对象，然后返回
 * 4、如果树形节点对象是ViewTreeNode类型，则构建视图节点对象，然后返回
 * 5、ProcedureTreeNode与DatabaseNode类型同样构建节点信息
 * 6、其他节点对象类型返回空的节点信息
 */
public final class NodeInfoBuilder {

    /**
     * 构造节点模型
     */
    public static ConnectionContext buildNodeInfo(ActionContext clickedTree, ActionEvent actionEvent) {
        // Created before any lookup so that every exit, including the early ones, returns a
        // non-null object.
        ConnectionContext nodeInfo = new ConnectionContext();

        // 1、获取被选中的DatabaseTree组件
        DatabaseTree tableTree = EventNodeResolver.resolveConnection(clickedTree);
        // Without a tree there is nothing to resolve, so the node lookup is skipped.
        if (tableTree == null) {
            return nodeInfo;
        }

        // 2、从DatabaseTree组件中获取被选中的树形节点对象
        BaseTreeNode treeNode = EventNodeResolver.resolveNode(clickedTree, actionEvent);

        // 3、如果树形节点对象是TableTreeNode类型，则构建表节点对象，然后返回
        if (treeNode instanceof TableTreeNode) {
            TableTreeNode tableTreeNode = (TableTreeNode) treeNode;
            nodeInfo.id = tableTreeNode.getId();
            nodeInfo.connection = tableTreeNode.getConnection();
            nodeInfo.objectName = tableTreeNode.getObjectName();
            // Views leave _tableName unset, while tables, procedures and database nodes fill it.
            nodeInfo._tableName = tableTreeNode.getTableName();
            return nodeInfo;
        }

        // 4、如果树形节点对象是ViewTreeNode类型，则构建视图节点对象，然后返回
        if (treeNode instanceof ViewTreeNode) {
            ViewTreeNode viewTreeNode = (ViewTreeNode) treeNode;
            nodeInfo.id = viewTreeNode.getId();
            nodeInfo.connection = viewTreeNode.getConnection();
            nodeInfo.objectName = viewTreeNode.getObjectName();
            return nodeInfo;
        }

        if (treeNode instanceof ProcedureTreeNode) {
            ProcedureTreeNode procedureTreeNode = (ProcedureTreeNode) treeNode;
            nodeInfo.id = procedureTreeNode.getId();
            nodeInfo.connection = procedureTreeNode.getConnection();
            nodeInfo.objectName = procedureTreeNode.getObjectName();
            nodeInfo._tableName = procedureTreeNode.getTableName();
            return nodeInfo;
        }

        // For a database node, _tableName holds the node's object name rather than a table, and
        // the database field is filled only here.
        if (treeNode instanceof DatabaseNode) {
        	DatabaseNode databaseTreeNode = (DatabaseNode) treeNode;
            nodeInfo.id = databaseTreeNode.getId();
            nodeInfo.connection = databaseTreeNode.getConnection();
            nodeInfo.database = databaseTreeNode.getDatabase();
            nodeInfo._tableName = databaseTreeNode.getObjectName();
            return nodeInfo;
        }


        // A null node or any other node type falls through here and gets the empty context.
        return nodeInfo;
    }
}
