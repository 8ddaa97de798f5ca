package fuck;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.util.concurrent.CancellationException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Work that runs off the event thread behind a progress dialog, then finishes on the event
 * thread: onSuccess when it worked, an error dialog when it failed, nothing when cancelled. The
 * work hook is spelled three ways; each spelling calls the next, so a subclass overrides one.
 */
public abstract class BackgroundTask {
    private final Component owner;
    private final String title;
    private final JLabel message = new JLabel(" ");
    private JDialog progress;
    private Runnable followUp;
    private volatile boolean cancelled;

    protected BackgroundTask(Component owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    public void execute() throws Exception {
        runTask();
    }

    public void runTask() throws Exception {
        work();
    }

    public void work() throws Exception {
    }

    public void onSuccess() {
    }

    public final void start() {
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                execute();
                return null;
            }

            @Override
            protected void done() {
                closeProgress();
                try {
                    get();
                    onSuccess();
                    if (followUp != null) {
                        followUp.run();
                    }
                } catch (Exception e) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (!(cause instanceof CancellationException)) {
                        MessageDialogs.showException(owner, cause instanceof Exception ? (Exception) cause : e);
                    }
                }
            }
        }.execute();
    }

    /**
     * Shows the progress dialog over the owner's window.
     */
    public final void startProgress() {
        SwingUtilities.invokeLater(() -> {
            if (progress != null || cancelled) {
                return;
            }
            progress = new JDialog(getOwnerWindow(owner), title);
            JProgressBar bar = new JProgressBar();
            bar.setIndeterminate(true);
            JButton cancel = new JButton(Messages.get("BackgroundTask.Cancel", "Cancel"));
            cancel.addActionListener(e -> {
                cancelled = true;
                closeProgress();
            });
            JComponent content = (JComponent) progress.getContentPane();
            content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
            content.add(message, BorderLayout.NORTH);
            content.add(bar, BorderLayout.CENTER);
            content.add(cancel, BorderLayout.SOUTH);
            progress.pack();
            progress.setLocationRelativeTo(owner);
            progress.setVisible(true);
        });
    }

    private void closeProgress() {
        SwingUtilities.invokeLater(() -> {
            if (progress != null) {
                progress.dispose();
            }
        });
    }

    /**
     * Ends the work when the user cancelled it.
     */
    public final void checkCancelled() {
        if (cancelled) {
            throw new CancellationException();
        }
    }

    /**
     * Names the object being read in the progress dialog.
     */
    public final void refreshTarget(ObjectReference target) {
        SwingUtilities.invokeLater(() -> message.setText(target.objectName));
    }

    /**
     * The window holding the component (or the component, when it is one).
     */
    public final Window getOwnerWindow(Component component) {
        return component == null || component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
    }

    public final Window findWindow(Component component) {
        return getOwnerWindow(component);
    }

    public final Window wrap(Component component) {
        return getOwnerWindow(component);
    }

    /**
     * Runs the task on the event thread once the work has succeeded.
     */
    public final void attachTask(Runnable task, Window window) {
        this.followUp = task;
    }

    /**
     * Shows the view in a window of its own over the given one once the work has succeeded.
     */
    public final void setContent(JComponent view, Window window) {
        attachTask(() -> showDialog(ObjectPropertiesPane.dialogFor(window, title, view), window), window);
    }

    /**
     * Shows the dialog over the window, on the event thread.
     */
    public final void showDialog(JDialog dialog, Window window) {
        SwingUtilities.invokeLater(() -> {
            dialog.pack();
            dialog.setLocationRelativeTo(window);
            dialog.setVisible(true);
        });
    }
}
