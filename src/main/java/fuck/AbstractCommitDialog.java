/*
 * Lays out a commit dialog: a checkable file table in a history pane, split above the message box,
 * with an options panel and a status panel below. A subclass supplies the file loader through
 * setLoader, which starts it at once. refresh starts that same loader again and does nothing until
 * one is set. A popup on the table builds a context menu from the selected rows, and
 * execute(boolean) sets the checked flag of those rows. execute() calls the subclass's
 * performCommit and returns true.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * A commit dialog: the changed files with check boxes (a popup menu on them), the message, an
 * options and a status line; OK commits the checked files (performCommit).
 */
public abstract class AbstractCommitDialog extends BaseDialog implements ExecutionPanel {
    protected final JPanel optionsPanel = new JPanel();
    protected final JPanel statusPanel = new JPanel(new BorderLayout());
    protected final CommitFileList fileList = new CommitFileList();
    protected final JTable fileTable = new JTable(fileList);
    protected final HistoryTablePane historyPane = new HistoryTablePane(fileTable);
    protected final JTextArea messageField = new JTextArea(5, 60);
    private final CommitRequest model;
    private CommitFilesLoader loader;

    protected AbstractCommitDialog(CommitRequest request) {
        super((java.awt.Window) null, Messages.get("AbstractCommitDialog.title", "Commit"), 700, 500);
        this.model = request;
        fileTable.getColumnModel().getColumn(0).setMaxWidth(30);
        fileTable.addMouseListener(new MouseAdapter() {
            // Both press and release are handled because platforms differ in which of them reports
            // isPopupTrigger.
            @Override
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                popup(e);
            }
        });
        JPanel message = new JPanel(new BorderLayout());
        message.add(new JLabel(Messages.get("AbstractCommitDialog.message", "Commit message:")), BorderLayout.NORTH);
        message.add(new JScrollPane(messageField), BorderLayout.CENTER);
        JPanel content = new JPanel(new BorderLayout());
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, historyPane, message);
        // The file pane takes 60% of any extra height when the dialog grows; the message box takes
        // the rest.
        split.setResizeWeight(0.6);
        content.add(split, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.add(optionsPanel, BorderLayout.NORTH);
        south.add(statusPanel, BorderLayout.SOUTH);
        content.add(south, BorderLayout.SOUTH);
        setContent(content);
    }

    private void popup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            int[] rows = fileTable.getSelectedRows();
            // View rows are converted to model rows in place, so a sorted or filtered table still
            // names the right files.
            for (int i = 0; i < rows.length; i++) rows[i] = fileTable.convertRowIndexToModel(rows[i]);
            createContextMenu(historyPane, fileTable, new TableSelection(rows)).show(fileTable, e.getX(), e.getY());
        }
    }

    public final Object getModel() {
        return model;
    }

    public final List<File> getFiles() {
        return model.getFiles();
    }

    /** Takes the loader of the files and runs it. */
    protected final void setLoader(CommitFilesLoader loader) {
        this.loader = loader;
        // The loader is kept so refresh can start it again; a second setLoader replaces it and
        // starts the new one.
        loader.start();
    }

    /** Loads the changed files again. */
    public final void refresh() {
        if (loader != null) {
            loader.start();
        }
    }

    /** The options the options panel holds (none by default). */
    protected Map<String, Object> getOptions() {
        // Returns a fresh empty map on each call; a subclass with option controls overrides this
        // to report their values.
        return new HashMap<String, Object>();
    }

    protected abstract void performCommit();

    @Override
    protected final boolean execute() {
        if (messageField.getText().trim().isEmpty()) {
            err(Messages.get("AbstractCommitDialog.err.message", "Please enter a commit message."), messageField);
        }
        performCommit();
        return true;
    }

    /** Checks or unchecks the selected files. */
    @Override
    public final void execute(boolean checked) {
        for (CommitItem item : getSelectedItems(historyPane, fileTable, fileList)) {
            item.checked = checked;
        }
        // Tells the table that every row may have changed, so the check boxes repaint.
        fileList.fireTableDataChanged();
    }

    /**
     * Unless a subclass overrides it, returns a new ActionPopupMenu with nothing added.
     */
    protected ActionPopupMenu createContextMenu(HistoryTablePane pane, JTable table, TableSelection selection) {
        return new ActionPopupMenu();
    }

    protected final List<CommitItem> getSelectedItems(HistoryTablePane pane, JTable table, CommitFileList list) {
        List<CommitItem> items = new ArrayList<CommitItem>();
        // Each selected view row is converted to its model row before the item is looked up, so a
        // sorted table still maps to the right CommitItem.
        for (int row : table.getSelectedRows()) {
            items.add(list.getItem(table.convertRowIndexToModel(row)));
        }
        return items;
    }
}
