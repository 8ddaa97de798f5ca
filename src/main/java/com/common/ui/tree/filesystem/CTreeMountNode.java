package com.common.ui.tree.filesystem;

import java.io.File;

/**
 * A folder on disk mounted into a tree under a name of its own.
 */
public class CTreeMountNode extends CTreeFolderNode {
    private final String name;

    public CTreeMountNode(String name, File folder) {
        super(folder);
        this.name = name;
        setUserObject(name);
    }

    public final String getName() {
        return name;
    }
}
