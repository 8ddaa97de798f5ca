package com.common.ui.tree;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The tree panel of the Servers panel: registered servers with their databases and objects. Below
 * the tree, a grid lists the objects of the selected node (its table model).
 */
public class DatabaseTree extends CTreePanel {
    private final JTable grid = new JTable();

    public DatabaseTree(String key, CTreeNode root) {
        super(key, root);
        JScrollPane gridPane = new JScrollPane(grid);
        gridPane.setPreferredSize(new Dimension(200, 220));
        add(gridPane, BorderLayout.SOUTH);
        getTree().addTreeSelectionListener(e -> {
            Object node = e.getPath().getLastPathComponent();
            TableModel model = node instanceof BaseTreeNode ? ((BaseTreeNode) node).createTableModel() : null;
            grid.setModel(model != null ? model : new DefaultTableModel());
        });
    }

    /** The grid of the selected node's objects. */
    public JTable getGrid() {
        return grid;
    }
}
