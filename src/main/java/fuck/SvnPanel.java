/*
 * Shows a read-only table of the working copy's files and their svn status, filled by refresh()
 * from svnkit's status client. The panel's SvnContext is shared with the Update command and the
 * Move dialog, and the listener added in the constructor reruns refresh() whenever they call
 * changed(). Move takes the selected row's path and splits it at the last '/' into an item name
 * and a folder before opening the dialog.
 */
package fuck;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * An SVN working copy: its files with their state, Update to the head revision and Move of the
 * file selected to another folder.
 */
public final class SvnPanel extends JPanel {
    final SvnContext ctx;
    /**
     * No cell can be edited; each row holds a path relative to the root with '/' separators, and
     * the node status as text.
     */
    final DefaultTableModel files = new DefaultTableModel(new Object[] {Messages.get("SvnPanel.file", "File"), Messages.get("SvnPanel.status", "Status")}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    final JTable table = new JTable(files);

    public SvnPanel(File root) {
        super(new BorderLayout());
        this.ctx = new SvnContext(root);
        JPanel bar = new JPanel();
        bar.add(new JButton(new NamedAction(Messages.get("SvnPanel.refresh", "&Refresh")) {
            @Override
            public void action() {
                refresh();
            }
        }));
        bar.add(new JButton(new NamedAction(Messages.get("SvnPanel.update", "&Update")) {
            @Override
            public void action() {
                new SvnUpdateCommand(ctx).start(SwingUtilities.getWindowAncestor(SvnPanel.this), Messages.get("SvnPanel.updateTitle", "Update"));
            }
        }));
        bar.add(new JButton(new NamedAction(Messages.get("SvnPanel.move", "&Move...")) {
            @Override
            public void action() {
                int row = table.getSelectedRow();
                if (row < 0) {
                    return;
                }
                String path = (String) files.getValueAt(row, 0);
                // Example: "src/a.txt" gives the item "a.txt" and the folder "src". "a.txt" has no
                // slash, so slash is -1, the item is the whole path and the folder is "".
                int slash = path.lastIndexOf('/');
                SvnMoveDialog dialog = new SvnMoveDialog(SvnPanel.this, ctx, path.substring(slash + 1), slash < 0 ? "" : path.substring(0, slash));
                dialog.setLocationRelativeTo(SvnPanel.this);
                dialog.setVisible(true);
            }
        }));
        add(bar, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        // Registered on the shared context, so an update or move reloads this table without the
        // user pressing Refresh.
        ctx.addChangeListener(this::refresh);
        refresh();
    }

    /** Lists every file of the working copy with its state (svn status -v). */
    public void refresh() {
        // Rows are cleared first, so a reload never appends to the previous list.
        files.setRowCount(0);
        final String root = ctx.getRoot().getAbsolutePath();
        try {
            // Walks the whole tree locally (remote is false), reports every entry and not only the
            // changed ones, and leaves out ignored files; the handler decides which of them become
            // rows.
            ctx.getClients().getStatusClient().doStatus(ctx.getRoot(), SVNRevision.HEAD, SVNDepth.INFINITY, false, true, false, false, status -> {
                File file = status.getFile();
                // Directories are skipped, and so is the root itself, whose path is no longer than
                // the root's. The extra 1 drops the separator after the root: root /w and file
                // /w/src/a.txt give "src/a.txt".
                if (!file.isDirectory() && file.getAbsolutePath().length() > root.length()) {
                    files.addRow(new Object[] {file.getAbsolutePath().substring(root.length() + 1).replace(File.separatorChar, '/'),
                            status.getNodeStatus().toString()});
                }
            }, null);
        } catch (Exception e) {
            // Any failure, including svnkit's, is shown in an error dialog; rows added before it
            // stay in the table.
            MessageDialogs.showError(this, e);
        }
    }
}
