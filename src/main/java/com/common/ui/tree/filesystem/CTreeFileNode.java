package com.common.ui.tree.filesystem;

import com.common.ui.tree.CTreeNode;

import java.io.File;

/**
 * A script file on disk.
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
}
