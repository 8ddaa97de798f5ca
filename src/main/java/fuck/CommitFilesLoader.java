/*
 * Runs the dialog's listChanges on a new thread. The result or the error is then handed back to
 * the Swing event thread, where either the file list is filled or an error is shown.
 */
package fuck;

import java.io.File;
import java.util.List;

import javax.swing.SwingUtilities;

/** Loads a commit dialog's changed files on its own thread and puts them in its list. */
public final class CommitFilesLoader implements Runnable {
    private final AbstractCommitDialog dialog;
    private final List<File> files;
    private final File root;

    public CommitFilesLoader(AbstractCommitDialog dialog, List<File> files, File root) {
        this.dialog = dialog;
        this.files = files;
        this.root = root;
    }

    public void start() {
        new Thread(this, "commit files").start();
    }

    @Override
    public void run() {
        try {
            // The dialog's model must be a CommitRequest; otherwise the cast fails and that
            // failure is shown as the error.
            List<CommitItem> items = ((CommitRequest) dialog.getModel()).listChanges(files);
            // Swing components must be touched on the event thread, hence invokeLater.
            SwingUtilities.invokeLater(() -> dialog.fileList.setItems(items, root));
        } catch (Exception e) {
            SwingUtilities.invokeLater(() -> MessageDialogs.showError(dialog, dialog.getTitle(), e));
        }
    }
}
