/*
 * Shows a depot path's files in one table and the selected file's revisions in a second table,
 * split vertically. Selecting a file reloads the revision table. Compare needs exactly two
 * selected revisions and diffs the lower number against the higher. Commit appears only when the
 * repository has a workspace client; it opens a PerforceCommitDialog with an empty file list. Both
 * table models refuse cell edits.
 */
package fuck;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * A Perforce depot path: its files (name, size, type, opened by), the revisions of the file
 * selected, and Compare of the two revisions selected; on a workspace, Commit of its opened files.
 */
public final class PerforcePanel extends JPanel {
    private final DepotRepository repository;
    final DefaultTableModel files = model("PerforcePanel.file", "File", "PerforcePanel.size", "Size", "PerforcePanel.type", "Type", "PerforcePanel.openedBy", "Opened by");
    final DefaultTableModel revisions = model("PerforcePanel.revision", "Revision", "PerforcePanel.change", "Change", "PerforcePanel.user", "User",
            "PerforcePanel.date", "Date", "PerforcePanel.description", "Description");
    final JTable fileTable = new JTable(files);
    final JTable revisionTable = new JTable(revisions);

    public PerforcePanel(DepotRepository repository, String depotPath) throws Exception {
        super(new BorderLayout());
        this.repository = repository;
        // The listing runs in the constructor, so a failure propagates to the caller and no panel
        // is built.
        for (PerforceFileInfo f : repository.listFiles(depotPath)) {
            files.addRow(new Object[] {f.name, f.size, f.type, f.openedBy});
        }
        fileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fileTable.getSelectionModel().addListSelectionListener(e -> {
            // Skipping adjusting events avoids reloading revisions while a selection is still
            // being dragged.
            if (!e.getValueIsAdjusting()) showRevisions();
        });
        JPanel bar = new JPanel();
        bar.add(new JButton(new NamedAction(Messages.get("PerforcePanel.compare", "&Compare Revisions")) {
            @Override
            public void action() {
                compare();
            }
        }));
        if (repository.getClient() != null) {
            bar.add(new JButton(new NamedAction(Messages.get("PerforcePanel.commit", "Co&mmit...")) {
                @Override
                public void action() {
                    // An empty file list makes PerforceCommitRequest.listChanges query the entire
                    // workspace.
                    PerforceCommitDialog dialog = new PerforceCommitDialog(new PerforceCommitRequest(repository, new java.util.ArrayList<java.io.File>()));
                    dialog.setLocationRelativeTo(PerforcePanel.this);
                    dialog.setVisible(true);
                }
            }));
        }
        add(bar, BorderLayout.NORTH);
        add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(fileTable), new JScrollPane(revisionTable)), BorderLayout.CENTER);
    }

    private static DefaultTableModel model(String... keysAndNames) {
        // Arguments come as key/default pairs, so ("a","A","b","B") yields two headers; integer
        // division drops an odd trailing key.
        Object[] names = new Object[keysAndNames.length / 2];
        for (int i = 0; i < names.length; i++) names[i] = Messages.get(keysAndNames[2 * i], keysAndNames[2 * i + 1]);
        return new DefaultTableModel(names, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
    }

    private String selectedFile() {
        int row = fileTable.getSelectedRow();
        // Column 0 holds the file name as listed, and that is what goes to the revision and diff
        // calls as the path.
        return row < 0 ? null : (String) files.getValueAt(row, 0);
    }

    private void showRevisions() {
        // The table is cleared first, so a deselection or a failed load leaves no stale revisions.
        revisions.setRowCount(0);
        String path = selectedFile();
        if (path == null) {
            return;
        }
        try {
            for (FileRevision r : repository.getRevisions(path)) {
                revisions.addRow(new Object[] {r.getRevision(), r.getChangelistId(), r.getUserName(), r.getDate(), r.getDescription()});
            }
        } catch (Exception e) {
            MessageDialogs.showError(this, e);
        }
    }

    /** Shows the older of the two revisions selected on the left. */
    void compare() {
        int[] rows = revisionTable.getSelectedRows();
        // Any selection other than exactly two rows only shows a warning.
        if (rows.length != 2) {
            MessageDialogs.showWarning(this, Messages.get("PerforcePanel.selectTwo", "Select two revisions."));
            return;
        }
        // Column 0 is cast to Integer, so it must hold Integer revision numbers. Math.min and
        // Math.max make the selection order irrelevant: picking 7 and then 3 compares 3 with 7.
        int a = (Integer) revisions.getValueAt(rows[0], 0);
        int b = (Integer) revisions.getValueAt(rows[1], 0);
        String path = selectedFile();
        // The diff viewer's title is the file name after the last '/' or '\' in the path.
        new RevisionDiff(repository, path, Math.min(a, b), Math.max(a, b)).display(
                new DiffViewer(SwingUtilities.getWindowAncestor(this), PathUtils.getFileName(path)));
    }

}
