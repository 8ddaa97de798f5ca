package fuck;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Asks for a Query Builder file to open or a name to save under.
 */
public final class QueryBuilderFileDialog {
    private final File selectedFile;

    QueryBuilderFileDialog(Component parent, boolean open, boolean allFiles, File current) {
        JFileChooser chooser = new JFileChooser(current);
        chooser.setAcceptAllFileFilterUsed(allFiles);
        chooser.setFileFilter(new FileNameExtensionFilter(Localizer.get("QueryBuilderFileDialog.filter", "Query Builder files"), "qbq", "sql"));
        int answer = open ? chooser.showOpenDialog(parent) : chooser.showSaveDialog(parent);
        selectedFile = answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    /** The chosen file, or null when the dialog was cancelled. */
    public File getSelectedFile() {
        return selectedFile;
    }
}
