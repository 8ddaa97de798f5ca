package fuck;

import com.torsalor.bistudio.databindings.BILayoutData;
import com.torsalor.bistudio.databindings.BILayoutNodeData;

import java.awt.Component;
import java.awt.Container;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Takes snapshots of a dashboard's layout and builds its columns again from one; writes a layout
 * tree to the workbook XML and reads it back.
 */
final class LayoutSerializer {
    private LayoutSerializer() {
    }

    static LayoutSnapshot capture(DashPanel dash) {
        LayoutNode root = new LayoutNode(LayoutNode.COLUMN, null);
        if (dash != null) {
            addChildren(root, dash.contentPane);
        }
        return new LayoutSnapshot(root);
    }

    private static void addChildren(LayoutNode node, Container container) {
        for (int i = 0, n = ComponentUtils.count(container); i < n; i++) {
            Component c = container instanceof com.jidesoft.swing.JideSplitPane
                    ? ((com.jidesoft.swing.JideSplitPane) container).getPaneAt(i) : container.getComponent(i);
            LayoutNode child;
            if (c instanceof DockLeaf) {
                child = new LayoutNode(LayoutNode.ITEM, ((DockLeaf) c).getItem().getKey());
            } else if (c instanceof ColumnPane || c instanceof RowPane) {
                child = new LayoutNode(c instanceof ColumnPane ? LayoutNode.COLUMN : LayoutNode.ROW, null);
                addChildren(child, (Container) c);
            } else {
                continue;
            }
            node.children.add(child);
        }
    }

    static boolean sameLayout(LayoutNode a, LayoutNode b) {
        if (a.kind != b.kind || (a.key == null ? b.key != null : !a.key.equals(b.key))
                || a.children.size() != b.children.size()) {
            return false;
        }
        for (int i = 0; i < a.children.size(); i++) {
            if (!sameLayout(a.children.get(i), b.children.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** The pane of the node, holding the current leaves of the items it names. */
    static JComponent buildPane(LayoutNode node, DashPanel dash) {
        if (node.kind == LayoutNode.ITEM) {
            DockItem item = dash.getEventBus().getDash(node.key);
            return item == null ? null : item.getLeaf();
        }
        JComponent pane = node.kind == LayoutNode.COLUMN
                ? new ColumnPane(DashPanel.V_GAP, dash) : new RowPane(DashPanel.V_GAP, dash);
        for (LayoutNode child : node.children) {
            JComponent c = buildPane(child, dash);
            if (c != null) {
                ComponentUtils.insert(pane, c, ComponentUtils.count(pane));
            }
        }
        return pane;
    }

    /**
     * The workbook XML of the layout under root, renamed keys under their new names. A leaf named
     * by a deck id ("Kind:name") is written only while ids holds that id; the layout's own places
     * (keys without a colon) always are. Null ids keep every leaf.
     */
    static BILayoutData toData(LayoutNode root, List<String> ids, Map<String, String> renamed) {
        BILayoutData data = new BILayoutData();
        data.root = root == null ? null : toNodeData(root, ids, renamed);
        return data;
    }

    private static BILayoutNodeData toNodeData(LayoutNode node, List<String> ids, Map<String, String> renamed) {
        BILayoutNodeData data = new BILayoutNodeData();
        data.kind = node.kind;
        data.key = renamed != null && renamed.containsKey(node.key) ? renamed.get(node.key) : node.key;
        for (LayoutNode child : node.children) {
            BILayoutNodeData c = toNodeData(child, ids, renamed);
            if (c.kind != LayoutNode.ITEM || ids == null || c.key.indexOf(':') < 0 || ids.contains(c.key)) {
                data.children.add(c);
            }
        }
        return data;
    }

    /** The layout tree the workbook XML holds. */
    static LayoutNode fromData(BILayoutNodeData data) {
        LayoutNode node = data.kind == LayoutNode.ITEM ? new LeafLayoutNode(data.key)
                : data.kind == LayoutNode.ROW ? new SplitLayoutNode() : new StackLayoutNode();
        for (BILayoutNodeData child : data.children) {
            node.children.add(fromData(child));
        }
        return node;
    }
}
