/*
 * Lists a CVS checkout's files and their status in a read-only table, and runs CVS commands
 * against the checkout. refresh clears the table and walks the folders recursively, entering only
 * folders that CvsUtils reports as versioned. The toolbar actions act on the selected row: Ignore
 * and History depending on its status, and Merge through CvsMergeDialog, which calls back into
 * merge. run is the shared path to the server for merge and for CvsHistoryPanel. It reads
 * CVS/Root, opens a connection, executes the command while holding a lock on the shared
 * CvsUtils.adminHandler, and closes the connection afterwards.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.netbeans.lib.cvsclient.CVSRoot;
import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.admin.Entry;
import org.netbeans.lib.cvsclient.command.Command;
import org.netbeans.lib.cvsclient.command.GlobalOptions;
import org.netbeans.lib.cvsclient.command.update.UpdateCommand;
import org.netbeans.lib.cvsclient.connection.Connection;
import org.netbeans.lib.cvsclient.connection.ConnectionFactory;
import org.netbeans.lib.cvsclient.event.CVSAdapter;
import org.netbeans.lib.cvsclient.event.CVSListener;
import org.netbeans.lib.cvsclient.event.MessageEvent;

/**
 * A CVS checkout: its files with their state (from CVS/Entries; names in .cvsignore are left
 * out), Ignore for an unversioned file, History of a versioned one, and Merge, which runs
 * "update -j" on the repository of CVS/Root.
 */
public final class CvsManager extends JPanel {
    private final File root;
    /**
     * Each row holds a path relative to root and a FileStatus; the actions compare the status by
     * identity.
     */
    final DefaultTableModel files = new DefaultTableModel(new Object[] {Messages.get("CvsManager.file", "File"), Messages.get("CvsManager.status", "Status")}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable table = new JTable(files);

    public CvsManager(File root) {
        super(new BorderLayout());
        this.root = root;
        JPanel bar = new JPanel();
        bar.add(new JButton(new NamedAction(Messages.get("CvsManager.refresh", "&Refresh")) {
            @Override
            public void action() {
                refresh();
            }
        }));
        bar.add(new JButton(new NamedAction(Messages.get("CvsManager.ignore", "&Ignore")) {
            @Override
            public void action() {
                int row = table.getSelectedRow();
                // Only an unversioned file can be ignored; the refresh that follows drops it from
                // the list once it is in .cvsignore.
                if (row >= 0 && files.getValueAt(row, 1) == FileStatus.UNVERSIONED) {
                    CvsUtils.addToCvsIgnore(getWindow(), new File(root, (String) files.getValueAt(row, 0)));
                    refresh();
                }
            }
        }));
        bar.add(new JButton(new NamedAction(Messages.get("CvsManager.history", "&History")) {
            @Override
            public void action() {
                int row = table.getSelectedRow();
                // History opens for any row whose status is not UNVERSIONED, in its own frame.
                if (row >= 0 && files.getValueAt(row, 1) != FileStatus.UNVERSIONED) {
                    AppFrame frame = new AppFrame(Messages.get("CvsManager.historyTitle", "History of {0}", files.getValueAt(row, 0)));
                    frame.getContentPane().add(new CvsHistoryPanel(CvsManager.this, new File(root, (String) files.getValueAt(row, 0))));
                    frame.setSize(700, 350);
                    frame.setLocationRelativeTo(CvsManager.this);
                    frame.setVisible(true);
                }
            }
        }));
        bar.add(new JButton(new NamedAction(Messages.get("CvsManager.merge", "&Merge...")) {
            @Override
            public void action() {
                CvsMergeDialog dialog = new CvsMergeDialog(CvsManager.this);
                dialog.setLocationRelativeTo(CvsManager.this);
                dialog.setVisible(true);
            }
        }));
        add(bar, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        // The list is filled synchronously while the panel is being built.
        refresh();
    }

    public Window getWindow() {
        return SwingUtilities.getWindowAncestor(this);
    }

    /** Lists the files of the checkout's versioned folders. */
    public void refresh() {
        files.setRowCount(0);
        list(root, "");
    }

    private void list(File dir, String prefix) {
        File[] children = dir.listFiles();
        // listFiles returns null for a non-folder or on an I/O error; such a folder is simply
        // skipped.
        if (children == null) {
            return;
        }
        // Children are sorted by path, so rows appear in name order within each folder.
        java.util.Arrays.sort(children);
        for (File child : children) {
            if (child.getName().equals("CVS") || child.getName().equals(".cvsignore") || CvsUtils.isIgnored(child)) {
                continue;
            }
            FileStatus status = CvsUtils.getFileStatus(child, root);
            // Only versioned folders are entered, extending the prefix so rows read like
            // "src/Main.java". Unversioned folders are neither listed nor entered, while files are
            // listed whatever their status.
            if (child.isDirectory() && status != FileStatus.UNVERSIONED) {
                list(child, prefix + child.getName() + "/");
            } else if (!child.isDirectory()) {
                files.addRow(new Object[] {prefix + child.getName(), status});
            }
        }
    }

    /** Offers the sticky tags the checkout's folders and entries hold for the field. */
    void chooseTag(Window owner, JTextField field) {
        // The TreeSet sorts the tags and drops duplicates collected from many folders.
        TreeSet<String> tags = new TreeSet<String>();
        collectTags(root, tags);
        JComboBox<String> combo = new JComboBox<String>(tags.toArray(new String[0]));
        // The combo is editable, so a tag that was not collected can still be typed in.
        combo.setEditable(true);
        combo.setSelectedItem(field.getText());
        if (JOptionPane.showConfirmDialog(owner, combo, Messages.get("CvsManager.tags", "Tags"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            field.setText(String.valueOf(combo.getSelectedItem()));
        }
    }

    private void collectTags(File dir, TreeSet<String> tags) {
        try {
            File tag = new File(dir, "CVS/Tag");
            if (tag.exists()) {
                for (String line : FileLines.readLines(tag, "ISO-8859-1")) {
                    // The first character of each CVS/Tag line is the tag-type letter and is
                    // dropped; lines of one character or less are skipped.
                    if (line.length() > 1) tags.add(line.substring(1));
                }
            }
            // The walk descends only into folders named in CVS/Entries, not into every subfolder
            // on disk.
            for (Entry entry : CvsUtils.listExistingEntries(dir)) {
                if (entry.getTag() != null && entry.getTag().length() > 0) tags.add(entry.getTag());
                File child = new File(dir, entry.getName());
                if (child.isDirectory()) collectTags(child, tags);
            }
        } catch (Exception e) {
            // a folder that is no checkout has no tags
        }
    }

    /**
     * Merges the changes from start to end (or all of end when start is blank) into the checkout;
     * a dry run changes no file and shows its dialog again afterwards.
     */
    public void merge(final CvsMergeDialog dialog, String endTag, String startTag, boolean dryRun) {
        final OutputDialog output = new OutputDialog(getWindow(), Messages.get("CvsManager.mergeTitle", "Merge {0}", endTag));
        final UpdateCommand update = new UpdateCommand();
        update.setRecursive(true);
        update.setBuildDirectories(true);
        // With start "REL_1" and end "REL_2" the update merges with -j REL_1 -j REL_2; a blank
        // start gives a single -j REL_2. Tags are trimmed either way.
        boolean twoTags = startTag != null && startTag.trim().length() > 0;
        update.setMergeRevision1(twoTags ? startTag.trim() : endTag.trim());
        if (twoTags) {
            update.setMergeRevision2(endTag.trim());
        }
        // The update runs recursively from the checkout root and builds directories that are new
        // in the repository.
        update.setFiles(new File[] {root});
        final GlobalOptions options = new GlobalOptions();
        // setDoNoChanges is the global -n option, so the server reports what it would do without
        // touching files.
        options.setDoNoChanges(dryRun);
        output.setVisible(true);
        new Thread(() -> {
            try {
                run(update, options, new CVSAdapter() {
                    @Override
                    public void messageSent(MessageEvent e) {
                        final String line = e.getMessage() + "\n";
                        SwingUtilities.invokeLater(() -> output.log(line));
                    }
                });
                SwingUtilities.invokeLater(new CompletionNotifier(output));
            } catch (Throwable e) {
                SwingUtilities.invokeLater(new FailureReporter(output, e));
            }
            // This runs after both the success and the failure branch: the list is refreshed and
            // the dialog, if one was passed, is shown again.
            SwingUtilities.invokeLater(() -> {
                refresh();
                if (dialog != null) {
                    dialog.setVisible(true);
                }
            });
        }, "cvs merge").start();
    }

    /** Runs the command in the checkout on the repository of CVS/Root; the listener hears its events. */
    void run(Command command, GlobalOptions options, CVSListener listener) throws Exception {
        // The first line of CVS/Root, trimmed, names the repository, and the same value configures
        // both the options and the connection.
        String cvsRoot = FileLines.readLines(new File(root, "CVS/Root"), "ISO-8859-1").get(0).trim();
        options.setCVSRoot(cvsRoot);
        Connection connection = ConnectionFactory.getConnection(CVSRoot.parse(cvsRoot));
        // Every client shares CvsUtils.adminHandler, which reads and writes the CVS admin files.
        Client client = new Client(connection, CvsUtils.adminHandler);
        client.setLocalPath(root.getPath());
        client.getEventManager().addCVSListener(listener);
        try {
            connection.open();
            // Locking the shared handler lets only one command at a time run through it, even when
            // a log, a diff and a merge run on different threads.
            synchronized (CvsUtils.adminHandler) {
                client.executeCommand(command, options);
            }
        } finally {
            // The connection is closed even when the command fails; the exception still reaches
            // the caller, which reports it.
            connection.close();
        }
    }
}
