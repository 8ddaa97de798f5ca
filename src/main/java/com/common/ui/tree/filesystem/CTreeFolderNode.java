package com.common.ui.tree.filesystem;

import com.common.ui.tree.CTreeNode;

import java.io.File;
import java.util.Arrays;

/**
 * A folder on disk. Its sub-folders and files are read when the tree first asks for them.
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

    /**
     * Drops the children read so far; they are read again on the next request.
     */
    public final void reset() {
        removeAllChildren();
        loaded = false;
    }

    private void load() {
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
