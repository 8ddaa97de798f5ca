/*
 * Builds two small trees whose child nodes are added before their parents, then checks root
 * detection and case-insensitive lookup after linking. A separate test checks how the table cell
 * renderer shows a named node.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** Tree models built from keyed rows: linking makes the row without a parent the root. */
class KeyedTreeModelsTest {
    @Test
    void rowsAreLinkedUnderTheirParentsAndFoundByName() {
        NodeTreeModel model = new NodeTreeModel();
        // The child refers to parent key 1 and is added before its parent, so linking must not
        // depend on add order.
        KeyedTreeNode child = new KeyedTreeNode(model.nextId(), 1, new KeyedTreeNode.Data("Orders"));
        KeyedTreeNode root = new KeyedTreeNode(1, null, new KeyedTreeNode.Data("root"));
        model.addNode(child);
        model.addNode(root);
        model.linkNodes();
        assertSame(root, model.getTreeRoot());
        // "orders" finds the node named "Orders", so the name match ignores case.
        assertSame(child, model.findChildByName("orders"));
        assertNull(model.findChildByName("x"));

        ModelNodeTreeModel objects = new ModelNodeTreeModel();
        ModelNode db = new ModelNode(2, 1, new SchemaObjectInfo("Sales", null, "sales"));
        ModelNode top = new ModelNode(1, null, null);
        objects.addNode(db);
        objects.addNode(top);
        objects.buildTree();
        assertSame(top, objects.getTreeRoot());
        // The first SchemaObjectInfo argument, "Sales", is what findByDatabase matches, and the
        // match ignores case.
        assertSame(db, objects.findByDatabase("SALES"));
        assertEquals(1, top.getChildCount());
    }

    @Test
    void cellRendererShowsANamedNodeByItsObjectsNameWithItsIcon() {
        javax.swing.Icon icon = IconLoader.getIcon("/database/users.png");
        NodeCellRenderer renderer = new NodeCellRenderer(null);
        // The label shows the object name, the third SchemaObjectInfo argument, rather than its
        // database or schema.
        javax.swing.JLabel label = (javax.swing.JLabel) renderer.getTableCellRendererComponent(new javax.swing.JTable(),
                new NamedNode(new SchemaObjectInfo("db", "s", "orders"), icon), false, false, 0, 0);
        assertEquals("orders", label.getText());
        assertSame(icon, label.getIcon());
    }
}
