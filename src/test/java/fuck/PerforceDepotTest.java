/*
 * Drives the Perforce windows on the Swing event thread. It covers a depot form that reports an
 * unreachable server, a panel browsing the files and revisions of a stubbed depot, and a commit
 * dialog whose server calls are replaced by ones that log into a list. Window lookup, polling and
 * button helpers come from GitPanelTest. Clicks and setVisible calls that open another window are
 * posted with invokeLater, so the enclosing invokeAndWait returns and the test thread goes on
 * polling with waitFor.
 */
package fuck;

import static fuck.GitPanelTest.button;
import static fuck.GitPanelTest.find;
import static fuck.GitPanelTest.waitFor;
import static fuck.GitPanelTest.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.perforce.p4java.core.file.FileAction;
import com.perforce.p4java.impl.generic.core.file.ExtendedFileSpec;
import com.perforce.p4java.impl.generic.core.file.FileRevisionData;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PerforceDepotTest {
    /**
     * Disposing every window after each test keeps window() lookups in the next test from finding
     * a leftover dialog.
     */
    @AfterEach
    void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    @Test
    void theDepotCommandReportsAServerThatCannotBeReached() throws Exception {
        // The File menu action opens the depot form, and its first text field takes the server
        // address.
        GitPanelTest.chooseFromTheFileMenu("TOOLS_PERFORCE");
        JDialog form = waitFor(() -> window(JDialog.class));
        SwingUtilities.invokeAndWait(() -> {
            find(form.getContentPane(), JTextField.class).setText("localhost:1");
            // The click is posted rather than run inline, so the error box it leads to cannot hold
            // up this invokeAndWait.
            SwingUtilities.invokeLater(() -> button(form.getContentPane(), "OK").doClick());
        });
        JOptionPane error = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // The error box is a dialog other than the form, titled like the depot command,
                // and its option pane holds the message.
                if (w instanceof JDialog && w.isShowing() && w != form && "Perforce Depot".equals(((JDialog) w).getTitle())) return find((Container) w, JOptionPane.class);
            }
            return null;
        });
        // Port 1 on the local host is an address nothing answers on, and the message must name it.
        assertTrue(String.valueOf(error.getMessage()).contains("localhost:1"), String.valueOf(error.getMessage()));
    }

    /** The depot of a server this machine has not: two files, three revisions of one. */
    static class Depot extends DepotRepository {
        /**
         * Each revision file request appends path#revision here in call order, so tests can check
         * which revisions were fetched and in what sequence.
         */
        final List<String> fetched = new ArrayList<>();

        Depot() {
            super(null);
        }

        @Override
        public List<PerforceFileInfo> listFiles(String path) {
            // One text file of 120 bytes, open in two other workspaces; the panel shows these
            // entries joined with a comma and a space.
            ExtendedFileSpec a = new ExtendedFileSpec("//depot/a.sql");
            a.setFileSize(120);
            a.setHeadType("text");
            a.setOtherOpenList(Arrays.asList("ann@ws1", "bob@ws2"));
            return List.of(new PerforceFileInfo("//depot/a.sql", a));
        }

        @Override
        public List<FileRevision> getRevisions(String path) {
            List<FileRevision> list = new ArrayList<>();
            // Revisions 7, 5 and 3, newest first. Each gets change number 100 plus its revision
            // and the description change N.
            for (int rev : new int[] {7, 5, 3}) {
                list.add(new FileRevision(new FileRevisionData(rev, 100 + rev, FileAction.EDIT, new Date(0), "ann", "text", "change " + rev, path, null)));
            }
            return list;
        }

        @Override
        public File getRevisionFile(String path, int revision) {
            fetched.add(path + "#" + revision);
            try {
                // Each fetch writes select N to a new temp file, so the diff text shows which
                // revision landed on which side.
                File f = Files.createTempFile("p22rev", ".sql").toFile();
                Files.writeString(f.toPath(), "select " + revision);
                return f;
            } catch (Exception e) {
                // Wrapped unchecked because the method as declared here throws no checked
                // exception.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    void aFilesRevisionsShowAndTwoOfThemCompareOlderOnTheLeft() throws Exception {
        Depot depot = new Depot();
        // A one-element array lets the lambda hand the panel back out, since lambdas may only read
        // effectively final locals.
        PerforcePanel[] panel = new PerforcePanel[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                panel[0] = new PerforcePanel(depot, "//depot/...");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            AppFrame frame = new AppFrame("p4");
            frame.add(panel[0]);
            frame.setVisible(true);
            // Row 0 of the file table holds the path, the size as a Long, the head type and the
            // joined other-open list.
            assertEquals(Arrays.asList("//depot/a.sql", 120L, "text", "ann@ws1, bob@ws2"), new ArrayList<>(panel[0].files.getDataVector().get(0)));
            // Selecting the file loads its revisions within this same event-thread task, as the
            // row count checked right after shows.
            panel[0].fileTable.setRowSelectionInterval(0, 0);
            assertEquals(3, panel[0].revisions.getRowCount());
            // Row 1 is revision 5, and column 4 holds the description.
            assertEquals("change 5", panel[0].revisions.getValueAt(1, 4));
            panel[0].revisionTable.setRowSelectionInterval(0, 0);
            // Rows 0 and 2 select revisions 7 and 3.
            panel[0].revisionTable.addRowSelectionInterval(2, 2);
            button(panel[0], "Compare Revisions").doClick();
        });
        DiffViewer viewer = waitFor(() -> window(DiffViewer.class));
        SwingUtilities.invokeAndWait(() -> {
            // The viewer is titled with the file name alone, not the depot path.
            assertEquals("a.sql", viewer.getTitle());
            // The left pane's title sits on the scroll pane two parents up from the text area. The
            // older revision 3 goes left even though revision 7 was selected first.
            assertEquals("Revision 3", ((TitledBorder) ((javax.swing.JScrollPane) viewer.left.getParent().getParent()).getBorder()).getTitle());
            assertEquals("select 3", viewer.left.getText());
            assertEquals("select 7", viewer.right.getText());
        });
        // Revision 3 is fetched before 7, matching left then right.
        assertEquals(List.of("//depot/a.sql#3", "//depot/a.sql#7"), depot.fetched);
    }

    @Test
    void theCommitDialogSubmitsTheCheckedFilesAndItsMenuRevertsAndUnchecks() throws Exception {
        // A real temp directory serves as workspace root, so canonical paths can be compared at
        // the end.
        File root = Files.createTempDirectory("p22ws").toFile();
        List<String> calls = new ArrayList<>();
        // A mutable list, because the overridden submit removes items from it and listChanges
        // returns a fresh copy of what remains.
        List<CommitItem> opened = new ArrayList<>(List.of(new CommitItem(new File(root, "a.sql"), "edit"), new CommitItem(new File(root, "b.sql"), "add"),
                new CommitItem(new File(root, "c.sql"), "delete")));
        PerforceCommitRequest request = new PerforceCommitRequest(new Depot() {
            @Override
            public File getRoot() {
                return root;
            }
        }, new ArrayList<>()) {
            @Override
            public List<CommitItem> listChanges(List<File> files) {
                return new ArrayList<>(opened);
            }

            @Override
            public void submit(List<String> paths) {
                // This override logs revert with the paths it receives; the final check shows the
                // Revert menu item ends up here.
                calls.add("revert " + paths);
                opened.removeIf(item -> paths.contains(item.getFile().getPath()));
            }

            @Override
            public String commit(List<String> paths, String message) {
                // Logs the checked paths and the message; the returned text becomes the output
                // log.
                calls.add("submit " + paths + " " + message);
                return "Change 12 submitted.";
            }
        };
        PerforceCommitDialog[] dialog = new PerforceCommitDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new PerforceCommitDialog(request);
            // Posted, so this invokeAndWait returns before the dialog is shown and the test then
            // polls for it.
            SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
        });
        // The rows fill after the dialog shows, so the test waits for all three items.
        waitFor(() -> dialog[0].isShowing() && dialog[0].fileTable.getRowCount() == 3);
        SwingUtilities.invokeAndWait(() -> {
            // Column 0 is the check box and column 1 the file name.
            assertEquals("b.sql", dialog[0].fileTable.getValueAt(1, 1));
            assertTrue(!dialog[0].optionsPanel.isVisible() && !dialog[0].statusPanel.isVisible());
            // The selection argument is empty, and the menu acts on the table's row selection,
            // which is set just before each click.
            javax.swing.JPopupMenu menu = dialog[0].createContextMenu(dialog[0].historyPane, dialog[0].fileTable, new TableSelection(new int[0]));
            assertEquals("Revert", ((JMenuItem) menu.getComponent(1)).getText());
            dialog[0].fileTable.setRowSelectionInterval(2, 2);
            ((JMenuItem) menu.getComponent(1)).doClick();
        });
        // The revert refreshes the table, leaving a.sql and b.sql.
        waitFor(() -> dialog[0].fileTable.getRowCount() == 2);
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JPopupMenu menu = dialog[0].createContextMenu(dialog[0].historyPane, dialog[0].fileTable, new TableSelection(new int[0]));
            dialog[0].fileTable.setRowSelectionInterval(0, 0);
            ((JMenuItem) menu.getComponent(4)).doClick();
            // Item 4 unchecks the selected row, a.sql.
            assertEquals(Boolean.FALSE, dialog[0].fileTable.getValueAt(0, 0));
            dialog[0].fileTable.setRowSelectionInterval(0, 1);
            ((JMenuItem) menu.getComponent(3)).doClick();
            // The last uncheck leaves only b.sql checked, so the commit receives b.sql alone.
            dialog[0].fileTable.setRowSelectionInterval(0, 0);
            ((JMenuItem) menu.getComponent(4)).doClick();
            dialog[0].messageField.setText("fix");
            button(dialog[0].getContentPane(), "OK").doClick();
        });
        // Waits for the output window to report completion; its log is commit's return text plus a
        // newline.
        OutputDialog output = GitPanelTest.finished("Completed.");
        assertEquals("Change 12 submitted.\n", output.getLog());
        // Paths arrive canonical: the revert comes first for c.sql, then the commit for b.sql with
        // the message fix.
        assertEquals(List.of("revert [" + new File(root, "c.sql").getCanonicalPath() + "]",
                "submit [" + new File(root, "b.sql").getCanonicalPath() + "] fix"), calls);
    }
}
