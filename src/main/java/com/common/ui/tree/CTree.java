package com.common.ui.tree;

import com.common.ui.tree.filesystem.CTreeFileNode;

import fuck.MenuContext;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree of CTreeNodes, each drawn with its own icon when it has one.
 */
public class CTree extends JTree {
    private MenuContext menuContext;

    public CTree(CTreeNode root) {
        super(new DefaultTreeModel(root, true));
        root.tree = this;
        // A right click selects the node under the mouse and shows the node's popup menu, whose
        // items send their commands to the tree's menu context.
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }

            // A double click on a script file opens it, as its popup's Open does.
            @Override
            public void mouseClicked(MouseEvent e) {
                TreePath path = e.getClickCount() == 2 && menuContext != null ? getPathForLocation(e.getX(), e.getY()) : null;
                if (path != null && path.getLastPathComponent() instanceof CTreeFileNode) {
                    setSelectionPath(path);
                    menuContext.actionPerformed(new ActionEvent(CTree.this, ActionEvent.ACTION_PERFORMED, "TREE_SCRIPT_OPEN"));
                }
            }
        });
        // A database node reads its children when it is first opened.
        addTreeWillExpandListener(new TreeWillExpandListener() {
            @Override
            public void treeWillExpand(TreeExpansionEvent event) {
                Object node = event.getPath().getLastPathComponent();
                if (node instanceof BaseTreeNode && !((BaseTreeNode) node).isLoaded()) {
                    ((BaseTreeNode) node).ensureLoaded();
                    ((DefaultTreeModel) getModel()).nodeStructureChanged((BaseTreeNode) node);
                }
            }

            @Override
            public void treeWillCollapse(TreeExpansionEvent event) {
            }
        });
        setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                if (value instanceof CTreeNode && ((CTreeNode) value).getIcon() != null) {
                    setIcon(((CTreeNode) value).getIcon());
                }
                return this;
            }
        });
    }

    public final void setMenuContext(MenuContext menuContext) {
        this.menuContext = menuContext;
    }

    private void showPopup(MouseEvent e) {
        TreePath path = e.isPopupTrigger() && menuContext != null ? getPathForLocation(e.getX(), e.getY()) : null;
        if (path == null || !(path.getLastPathComponent() instanceof CTreeNode)) {
            return;
        }
        setSelectionPath(path);
        // the tree whose popup is shown is the one its commands work on
        requestFocusInWindow();
        JPopupMenu menu = ((CTreeNode) path.getLastPathComponent()).createPopupMenu(menuContext);
        if (menu != null) {
            menu.show(this, e.getX(), e.getY());
        }
    }

    public CTreeNode getRootNode() {
        return (CTreeNode) getModel().getRoot();
    }

    /**
     * The node the command applies to: the selected one, or null.
     */
    public CTreeNode getSelectedNode(ActionEvent event) {
        Object node = getLastSelectedPathComponent();
        return node instanceof CTreeNode ? (CTreeNode) node : null;
    }

    /**
     * Shows the nodes again after their children changed.
     */
    public void reload() {
        ((DefaultTreeModel) getModel()).reload();
    }
}
