/*
 * Shows one file's CVS revision log in a read-only table and compares the selected revision with
 * the row below it. The constructor builds the UI and then starts load on its own thread. load
 * runs a log command through the CvsManager and passes each revision row to the event thread.
 * compare opens an output dialog and runs a diff on another thread, streaming each server message
 * into the dialog and ending with a completion or failure notice.
 */
package fuck;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.netbeans.lib.cvsclient.command.GlobalOptions;
import org.netbeans.lib.cvsclient.command.diff.DiffCommand;
import org.netbeans.lib.cvsclient.command.log.LogCommand;
import org.netbeans.lib.cvsclient.command.log.LogInformation;
import org.netbeans.lib.cvsclient.event.CVSAdapter;
import org.netbeans.lib.cvsclient.event.FileInfoEvent;
import org.netbeans.lib.cvsclient.event.MessageEvent;

/**
 * The log of a CVS file (cvs log), newest revision first; Compare with Previous (cvs diff) is
 * offered for one revision that has an older one.
 */
public final class CvsHistoryPanel extends JPanel {
    private final CvsManager manager;
    private final File file;
    /**
     * The columns are revision, date, author and message; no cell can be edited.
     */
    final DefaultTableModel revisions = new DefaultTableModel(new Object[] {Messages.get("CvsHistoryPanel.revision", "Revision"),
            Messages.get("CvsHistoryPanel.date", "Date"), Messages.get("CvsHistoryPanel.author", "Author"), Messages.get("CvsHistoryPanel.message", "Message")}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    final JTable table = new JTable(revisions);
    final JLabel status = new JLabel(Messages.get("CvsHistoryPanel.loading", "Reading the log..."));
    final NamedAction compareAction = new NamedAction(Messages.get("CvsHistoryPanel.compare", "&Compare with Previous")) {
        @Override
        public void action() {
            compare();
        }
    };

    public CvsHistoryPanel(CvsManager manager, File file) {
        super(new BorderLayout());
        this.manager = manager;
        this.file = file;
        // Comparing stays disabled until a selection exists, and is then enabled only while
        // TableSelectionState reports that exactly one row is selected.
        compareAction.setEnabled(false);
        table.getSelectionModel().addListSelectionListener(e -> compareAction.setEnabled(new TableSelectionState(this).singleRowSelected));
        JPanel bar = new JPanel();
        bar.add(new JButton(compareAction));
        add(bar, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
        // The log is read off the event thread so the window stays responsive while the server
        // answers.
        new Thread(this::load, "cvs log").start();
    }

    private void load() {
        LogCommand log = new LogCommand();
        log.setFiles(new File[] {file});
        try {
            manager.run(log, new GlobalOptions(), new CVSAdapter() {
                @Override
                public void fileInfoGenerated(FileInfoEvent e) {
                    if (e.getInfoContainer() instanceof LogInformation) {
                        for (Object o : ((LogInformation) e.getInfoContainer()).getRevisionList()) {
                            LogInformation.Revision r = (LogInformation.Revision) o;
                            // The row is built on the reader thread, but addRow is posted to the
                            // event thread because the Swing table model must only be changed
                            // there.
                            Object[] row = {r.getNumber(), r.getDateString(), r.getAuthor(), r.getMessage()};
                            SwingUtilities.invokeLater(() -> revisions.addRow(row));
                        }
                    }
                }
            });
            // On success the loading text is replaced by a single space.
            SwingUtilities.invokeLater(() -> status.setText(" "));
        } catch (Exception e) {
            // Any exception from the log run is shown in the status line together with the
            // exception's text.
            SwingUtilities.invokeLater(() -> status.setText(Messages.get("CvsHistoryPanel.failed", "The log could not be read: {0}", String.valueOf(e))));
        }
    }

    /** Writes the differences of the selected revision to the one below it into an output dialog. */
    void compare() {
        int row = table.getSelectedRow();
        // The older revision is read from the next row, which relies on newest-first order:
        // selecting row 0 compares row 1 (older) with row 0 (newer).
        final String older = (String) revisions.getValueAt(row + 1, 0);
        final String newer = (String) revisions.getValueAt(row, 0);
        // The dialog title reads like "Foo.java 1.3 - 1.4", and the dialog is shown before the
        // diff starts so output can stream into it.
        final OutputDialog output = new OutputDialog(SwingUtilities.getWindowAncestor(this), file.getName() + " " + older + " - " + newer);
        output.setVisible(true);
        final DiffCommand diff = new DiffCommand();
        diff.setFiles(new File[] {file});
        diff.setRevision1(older);
        diff.setRevision2(newer);
        new Thread(() -> {
            try {
                manager.run(diff, new GlobalOptions(), new CVSAdapter() {
                    @Override
                    public void messageSent(MessageEvent e) {
                        // Each server message becomes one line of the dialog.
                        String line = e.getMessage() + "\n";
                        SwingUtilities.invokeLater(() -> output.log(line));
                    }
                });
                SwingUtilities.invokeLater(new CompletionNotifier(output));
            } catch (Throwable e) {
                // Throwable is caught, so even an Error ends with a failure notice in the dialog
                // instead of silence.
                SwingUtilities.invokeLater(new FailureReporter(output, e));
            }
        }, "cvs diff").start();
    }
}
