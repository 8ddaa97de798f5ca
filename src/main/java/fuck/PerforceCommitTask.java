/*
 * Opens an output dialog, then collects the depot paths of the checked items on a background
 * thread and passes them to request.commit. The result line, a completion notice or the failure is
 * posted back to the event thread.
 */
package fuck;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/** Submits the checked files with the message, writing to an output dialog. */
final class PerforceCommitTask {
    private final PerforceCommitDialog dialog;
    private final PerforceCommitRequest request;
    private final List<CommitItem> items;
    private final String message;

    PerforceCommitTask(PerforceCommitDialog dialog, PerforceCommitRequest request, List<CommitItem> items, String message, Map<String, Object> options) {
        this.dialog = dialog;
        this.request = request;
        this.items = items;
        this.message = message;
    }

    void start() {
        final OutputDialog output = new OutputDialog(dialog.getOwner(), dialog.getTitle());
        output.setVisible(true);
        // The commit runs off the event thread so the dialog stays responsive; all output updates
        // go through invokeLater.
        new Thread(() -> {
            try {
                List<String> paths = new ArrayList<String>();
                for (CommitItem item : items) {
                    // Unchecked items are dropped; if none are checked, commit is still called,
                    // with an empty list.
                    if (item.checked) paths.add(FilePaths.toPath(item.getFile()));
                }
                String result = request.commit(paths, message);
                SwingUtilities.invokeLater(() -> output.log(result + "\n"));
                // This is queued after the log line, so the result text appears before completion
                // is signalled.
                SwingUtilities.invokeLater(new CompletionNotifier(output));
            } catch (Throwable e) {
                // Catching Throwable means errors as well as exceptions end in a FailureReporter,
                // not in a silently dead thread.
                SwingUtilities.invokeLater(new FailureReporter(output, e));
            }
        }, "perforce submit").start();
    }
}
