package com.common.ui.tree.filesystem;

import com.common.ui.tree.CTreeNode;

import fuck.AxisAction;
import fuck.MenuContext;
import fuck.Messages;

import java.io.File;
import java.util.Arrays;

import javax.swing.JPopupMenu;

/**
 * A folder on disk. Its sub-folders and files are read when the tree first asks for them. Its
 * popup menu's New and Delete go to the handler, which picks the command by tree and node.
 */
public class CTreeFolderNode extends CTreeNode {
    private final File folder;
    private boolean loaded;

    public CTreeFolderNode(File folder) {
        super(folder.getName());
        this.folder = folder;
    }

    public final File getFile() {
        return folder;
    }

    @Override
    public int getChildCount() {
        if (!loaded) {
            loaded = true;
            load();
        }
        return super.getChildCount();
    }

    @Override
    public JPopupMenu createPopupMenu(MenuContext context) {
        JPopupMenu menu = new JPopupMenu();
        menu.add(new AxisAction(Messages.get("CTreeFolderNode.new", "New..."), context, "TREE_SCHEMA_NEW"));
        menu.add(new AxisAction(Messages.get("CTreeFolderNode.delete", "Delete"), context, "TREE_SCHEMA_DELETE"));
        return menu;
    }

    /**
     * Drops the children read so far; they are read again on the next request.
     */
    public final void reset() {
        removeAllChildren();
        loaded = false;
    }

    /** Reads the folder's sub-folders and files as children. */
    protected void load() {
        File[] entries = folder.listFiles(f -> !f.isHidden());
        if (entries == null) {
            return;
        }
        // Folders first, then files, each sorted by name.
        Arrays.sort(entries, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        for (File entry : entries) {
            add(entry.isDirectory() ? new CTreeFolderNode(entry) : new CTreeFileNode(entry));
        }
    }
}
