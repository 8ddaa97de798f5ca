package fuck;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * An SVN command that runs on its own thread and writes to an output dialog, which shows its
 * completion or failure; then the working copy's listeners are told.
 */
public abstract class SvnCommandBase {
    protected final SvnContext ctx;
    private OutputDialog output;

    protected SvnCommandBase(SvnContext ctx) {
        this.ctx = ctx;
    }

    protected abstract void run() throws Exception;

    /** Writes a line to the output dialog. */
    protected final void log(String line) {
        final OutputDialog dialog = output;
        SwingUtilities.invokeLater(() -> dialog.log(line + "\n"));
    }

    public final Thread start(Window owner, String title) {
        output = new OutputDialog(owner, title);
        output.setVisible(true);
        Thread thread = new Thread(() -> {
            try {
                run();
                SwingUtilities.invokeLater(new CompletionNotifier(output));
            } catch (Throwable e) {
                SwingUtilities.invokeLater(new FailureReporter(output, e));
            }
            SwingUtilities.invokeLater(ctx::changed);
        }, "svn command");
        thread.start();
        return thread;
    }
}
