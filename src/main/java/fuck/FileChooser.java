package fuck;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/** A file chooser that remembers its parent and the name it offers. */
public class FileChooser extends JFileChooser {
    private final Component parent;
    private String fileName;

    public FileChooser(Component parent) {
        this.parent = parent;
    }

    /** The name offered; kept until the dialog shows, since choosing a filter clears it. */
    public void setFileName(String name) {
        fileName = name;
    }

    public void addFileFilters(FileFilter... filters) {
        for (FileFilter f : filters) addChoosableFileFilter(f);
    }

    /** The chosen file, or null when cancelled. */
    public File showDialog() {
        if (fileName != null) setSelectedFile(new File(getCurrentDirectory(), fileName));
        return showDialog(parent, null) == APPROVE_OPTION ? getSelectedFile() : null;
    }
}
