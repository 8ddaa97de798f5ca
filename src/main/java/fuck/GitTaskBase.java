package fuck;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * A Git task that runs on its own thread with an output dialog: runFetch does its work; then the
 * dialog shows that it completed (and closes by itself when autodelete is set) and refresh tells
 * the repository's listeners, or it shows the failure.
 */
public abstract class GitTaskBase {
    protected final GitAuthenticator session;
    protected final GitRepository repository;
    protected final OutputDialog progressDialog;
    private final boolean autodelete;

    protected GitTaskBase(Window owner, GitAuthenticator session, String title, boolean autodelete) {
        this.session = session;
        this.repository = session.getRepository();
        this.progressDialog = new OutputDialog(owner, title);
        this.autodelete = autodelete;
    }

    public abstract void runFetch() throws Exception;

    protected void refresh() {
        repository.changed();
    }

    public final Thread start() {
        progressDialog.setVisible(true);
        Thread thread = new Thread(() -> {
            try {
                runFetch();
                SwingUtilities.invokeLater(() -> {
                    new CompletionNotifier(progressDialog).run();
                    if (autodelete) {
                        progressDialog.dispose();
                    }
                    refresh();
                });
            } catch (Throwable e) {
                SwingUtilities.invokeLater(new FailureReporter(progressDialog, e));
            }
        }, "git task");
        thread.start();
        return thread;
    }
}
