/*
 * Turns a selected tree node into a ConnectionContext holding its dialect, connection, database
 * and schema, plus object and table names where the node has them. createInfoFromEvent first finds
 * the node behind an action event, then createInfo fills the context according to the node's kind.
 * Kinds not listed give null.
 */
package fuck;

import com.common.ui.tree.BaseTreeNode;
import com.common.ui.tree.SchemaTreeNode;
import com.common.ui.tree.TableObjectNode;

import java.awt.event.ActionEvent;

public final class ConnectionInfoFactory2
{
  public static ConnectionContext createInfoFromEvent(ActionContext tree, ActionEvent event)
  {
    BaseTreeNode node = EventNodeResolver.resolveNode(tree, event);
    return createInfo(node);
  }

  public static ConnectionContext createInfo(BaseTreeNode node)
  {
    ConnectionContext info = new ConnectionContext();

    // These tests run in order and the first match wins. A node that is an instance of several of
    // these types is read by the earliest branch, so reordering them changes which fields get
    // filled.
    if (node instanceof SchemaObjectNode)
    {
      SchemaObjectNode objectNode = (SchemaObjectNode)node;
      info.dialect = objectNode.getDialect();
      info.connection = objectNode.getConnection();
      info.database = objectNode.getDatabase();
      info.schema = objectNode.getSchema();
      info.objectName = objectNode.getObjectName();
    }
    else if (node instanceof TableObjectNode)
    {
      TableObjectNode objectNode = (TableObjectNode)node;
      info.dialect = objectNode.getDialect();
      info.connection = objectNode.getConnection();
      info.database = objectNode.getDatabase();
      info.schema = objectNode.getSchema();
      info.objectName = objectNode.getObjectName();
      info._tableName = objectNode.getTableName();
    }
    else if (node instanceof TableItemNode)
    {
      TableItemNode objectNode = (TableItemNode)node;
      info.dialect = objectNode.getDialect();
      info.connection = objectNode.getConnection();
      info.database = objectNode.getDatabase();
      info.schema = objectNode.getSchema();
      info.objectName = objectNode.getObjectName();
      info._tableName = objectNode.getTableName();
    }
    else if (node instanceof NamedObjectNode)
    {
      NamedObjectNode objectNode = (NamedObjectNode)node;
      info.dialect = objectNode.getDialect();
      info.connection = objectNode.getConnection();
      info.database = objectNode.getDatabase();
      info.schema = objectNode.getSchema();
      info.objectName = objectNode.getObjectName();
    }
    else if (node instanceof com.common.ui.tree.SchemaObjectNode)
    {
      // a view, index or event of the schema tree
      info.dialect = node.getDialect();
      info.connection = node.getConnection();
      info.database = node.getDatabase();
      info.schema = node.getSchema();
      info.objectName = node.getObjectName();
    }
    else if ((node instanceof SchemaTreeNode))
    {
      // A schema node fills every field except the object name, which keeps whatever value
      // ConnectionContext starts with.
      SchemaTreeNode objectNode = (SchemaTreeNode)node;
      info.dialect = objectNode.getDialect();
      info.connection = objectNode.getConnection();
      info.database = objectNode.getDatabase();
      info.schema = objectNode.getSchema();
    }
    else
      return null;

    // Any other node kind, including a null node, never reaches this line and yields null rather
    // than an empty context.
    return info;
  }
}
