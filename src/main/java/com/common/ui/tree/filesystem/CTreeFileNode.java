package com.common.ui.tree.filesystem;

import com.common.ui.tree.CTreeNode;

import fuck.AxisAction;
import fuck.MenuContext;
import fuck.Messages;

import java.io.File;

import javax.swing.JPopupMenu;

/**
 * A script file on disk. Its popup menu opens it in an editor tab (as a double click does), and
 * its New and Delete go to the handler, which picks the command by tree and node.
 */
public class CTreeFileNode extends CTreeNode {
    private final File file;

    public CTreeFileNode(File file) {
        super(file.getName());
        this.file = file;
        setAllowsChildren(false);
    }

    public final File getFile() {
        return file;
    }

    @Override
    public JPopupMenu createPopupMenu(MenuContext context) {
        JPopupMenu menu = new JPopupMenu();
        menu.add(new AxisAction(Messages.get("CTreeFileNode.open", "Open"), context, "TREE_SCRIPT_OPEN"));
        menu.add(new AxisAction(Messages.get("CTreeFolderNode.new", "New..."), context, "TREE_SCHEMA_NEW"));
        menu.add(new AxisAction(Messages.get("CTreeFolderNode.delete", "Delete"), context, "TREE_SCHEMA_DELETE"));
        return menu;
    }
}
