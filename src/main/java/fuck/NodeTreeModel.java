/*
 * Builds a tree from nodes registered by key. Callers register each KeyedTreeNode with addNode,
 * then call linkNodes. linkNodes visits the nodes in registration order, makes any node with a
 * null parentKey the root (the last such node wins), and attaches every other node to the
 * registered node named by its parentKey. nextId hands out ids 0, 1, 2 and so on.
 */
package fuck;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NodeTreeModel extends AbstractTreeModel {

    private LinkedHashMap nodesByKey = new LinkedHashMap();
    private KeyedTreeNode root;

    private int _id = 0;

    public final KeyedTreeNode getRoot() {
        return root;
    }

    public final void setRoot(KeyedTreeNode root) {
        this.root = root;
    }

    @Override
    public final Map getMap() {
        return nodesByKey;
    }

    public final void clear() {
        root = null;
        nodesByKey.clear();
    }

    public final void addNode(KeyedTreeNode newNode) {
        // A second node with the same key replaces the first in the map, but keeps the first
        // node's position in the iteration order.
        nodesByKey.put(newNode.key, newNode);
    }

    public final Object get(Object key) {
        return nodesByKey.get(key);
    }

    public final int nextId() {
        return _id++;
    }

    public final KeyedTreeNode findChildByName(String name) {
        if (root != null) {
            for (Object o : root.getChildren()) {

                KeyedTreeNode node = (KeyedTreeNode)o;

                if ((node.getData() != null) && (node.getData().name != null) && node.getData().name.equalsIgnoreCase(name)) {
                    return node;
                }
            }
        }

        return null;
    }

    public final void linkNodes() {
        for (Object o : nodesByKey.values()) {

            KeyedTreeNode node = (KeyedTreeNode)o;
            if (node.parentKey == null) {
                this.root = node;
            } else {
                KeyedTreeNode parent = (KeyedTreeNode)(nodesByKey.get(node.parentKey));
                // A node whose parent key is not registered stays detached and is not reachable
                // from the root.
                if (parent != null) {
                    parent.add(node);
                    node.setParent(parent);
                }
            }
        }
    }

    @Override
    public final BaseTreeNode getTreeRoot() {
        return getRoot();
    }
}
