package fuck;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

/** A file or folder of a file tree (the Scripts panel). */
public class FileSystemNode extends DefaultMutableTreeNode {
    private final File file;

    public FileSystemNode(File file) {
        super(file.getName());
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public boolean isFile() {
        return file.isFile();
    }
}
