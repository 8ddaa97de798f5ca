package fuck;

import java.io.File;

/** A file of a file tree. */
public class FileNode extends FileSystemNode {
    public FileNode(File file) {
        super(file);
    }
}
