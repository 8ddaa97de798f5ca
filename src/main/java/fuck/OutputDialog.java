/*
 * A modeless window that starts in a running state: the status reads running and the progress bar
 * animates until stopProgress or showMessage hides it. Text reaches the read-only log either
 * through log or through the JGit progress monitor, whose writer hands each chunk to the event
 * thread.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.Writer;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.eclipse.jgit.lib.ProgressMonitor;
import org.eclipse.jgit.lib.TextProgressMonitor;

/**
 * The window a version control task writes its output to: a log, a status line and a progress
 * bar that runs until the task ends.
 */
public final class OutputDialog extends JDialog {
    private final JTextArea output = new JTextArea();
    private final JLabel status = new JLabel(Messages.get("VCOutputDialog.Msg-Running", "Running..."));
    private final JProgressBar progress = new JProgressBar();

    public OutputDialog(Window owner, String title) {
        // Modeless, so the user can keep working in other windows while the task runs.
        super(owner, title, ModalityType.MODELESS);
        output.setEditable(false);
        progress.setIndeterminate(true);
        getContentPane().add(status, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(output), BorderLayout.CENTER);
        getContentPane().add(progress, BorderLayout.SOUTH);
        setSize(600, 350);
        setLocationRelativeTo(owner);
    }

    public String getLog() {
        return output.getText();
    }

    public void log(String text) {
        output.append(text);
    }

    public void setStatus(Icon icon, String text) {
        status.setIcon(icon);
        status.setText(text);
    }

    /** Shows the end of the task. */
    public void showMessage(Icon icon, String text) {
        setStatus(icon, text);
        stopProgress();
    }

    public void stopProgress() {
        // Turning indeterminate off before hiding stops the animation as well as removing the bar
        // from view.
        progress.setIndeterminate(false);
        progress.setVisible(false);
    }

    /** A JGit progress monitor that writes its lines into the log. */
    public ProgressMonitor getProgressMonitor() {
        return new TextProgressMonitor(new Writer() {
            @Override
            public void write(char[] chars, int offset, int length) {
                // TextProgressMonitor redraws its progress line with carriage returns; turning
                // them into newlines keeps each update as its own log line instead of running them
                // together.
                final String text = new String(chars, offset, length).replace('\r', '\n');
                // The chunk is copied into a String before queuing, since the array may be reused
                // by the caller once write returns.
                SwingUtilities.invokeLater(() -> log(text));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }
}
