/*
 * Exercises the Subversion panel against a local repository built with SVNKit. A folder is
 * imported and checked out twice, then a file is changed and committed from the first copy. The
 * panel, opened on the second copy, must update it and log the update. The Move dialog is then
 * tried with a missing folder, which must warn and give focus back to the folder field. It is
 * tried again with an existing folder, after which the panel lists the file as added under sub and
 * deleted at its old path.
 */
package fuck;

import static fuck.GitPanelTest.button;
import static fuck.GitPanelTest.find;
import static fuck.GitPanelTest.waitFor;
import static fuck.GitPanelTest.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;


import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;
import org.tmatesoft.svn.core.wc.SVNClientManager;
import org.tmatesoft.svn.core.wc.SVNRevision;

class SvnPanelTest {
    @AfterEach
    void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    /**
     * Maps each row's path in column 0 to its status in column 1, so checks look files up by path
     * whatever the row order; a repeated path keeps its last row.
     */
    static Map<String, Object> rows(SvnPanel panel) {
        Map<String, Object> rows = new HashMap<>();
        for (int r = 0; r < panel.files.getRowCount(); r++) rows.put((String) panel.files.getValueAt(r, 0), panel.files.getValueAt(r, 1));
        return rows;
    }

    @Test
    void updateWritesEachChangeAndMoveSchedulesTheFileInTheOtherFolder() throws Exception {
        // The created context is discarded; only its construction is needed here.
        new SvnContext(new File("."));
        File dir = Files.createTempDirectory("p22svn").toFile();
        // Creates a file-based repository inside the temp folder and returns its URL for the
        // import and both checkouts.
        SVNURL url = SVNRepositoryFactory.createLocalRepository(new File(dir, "repo"), true, false);
        File src = new File(dir, "src");
        new File(src, "sub").mkdirs();
        Files.writeString(new File(src, "a.txt").toPath(), "one");
        Files.writeString(new File(src, "sub/b.txt").toPath(), "b");
        SVNClientManager clients = SVNClientManager.newInstance();
        clients.getCommitClient().doImport(src, url, "import", null, false, false, SVNDepth.INFINITY);
        File wc1 = new File(dir, "wc1"), wc2 = new File(dir, "wc2");
        clients.getUpdateClient().doCheckout(url, wc1, SVNRevision.HEAD, SVNRevision.HEAD, SVNDepth.INFINITY, false);
        clients.getUpdateClient().doCheckout(url, wc2, SVNRevision.HEAD, SVNRevision.HEAD, SVNDepth.INFINITY, false);
        // The change committed from wc1 becomes revision 2 (the import was revision 1), leaving
        // wc2 one revision behind.
        Files.writeString(new File(wc1, "a.txt").toPath(), "two");
        clients.getCommitClient().doCommit(new File[] {wc1}, false, "change", null, null, false, false, SVNDepth.INFINITY);

        SvnPanel panel = GitPanelTest.openFromTheFileMenu("TOOLS_SVN", wc2, SvnPanel.class);
        // Before the update, the untouched file in the subfolder shows as normal.
        assertEquals("normal", rows(panel).get("sub/b.txt"));
        SwingUtilities.invokeAndWait(() -> button(panel, "Update").doClick());
        OutputDialog output = GitPanelTest.finished("Completed.");
        // The log holds one U line with the full path in wc2, then the revision reached.
        assertEquals("U " + new File(wc2, "a.txt") + "\nAt revision 2.\n", output.getLog());
        assertEquals("two", Files.readString(new File(wc2, "a.txt").toPath()));

        SwingUtilities.invokeAndWait(() -> {
            output.dispose();
            for (int r = 0; r < panel.table.getRowCount(); r++) if ("a.txt".equals(panel.table.getValueAt(r, 0))) panel.table.setRowSelectionInterval(r, r);
            // invokeLater lets the outer invokeAndWait return, since the click opens a dialog that
            // may block until it is closed.
            SwingUtilities.invokeLater(() -> button(panel, "Move...").doClick());
        });
        SvnMoveDialog move = waitFor(() -> window(SvnMoveDialog.class));
        JTextField folder = find(move.getContentPane(), JTextField.class);
        SwingUtilities.invokeAndWait(() -> {
            // The folder field starts empty.
            assertEquals("", folder.getText());
            folder.setText("nope");
            // Clicked later for the same reason: the warning it raises may block the event call
            // until dismissed.
            SwingUtilities.invokeLater(() -> button(move.getContentPane(), "Move").doClick());
        });
        // Finds a showing dialog other than the move dialog that contains a JOptionPane, which is
        // the missing-folder warning.
        JOptionPane warning = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && w != move && find((Container) w, JOptionPane.class) != null) return find((Container) w, JOptionPane.class);
            }
            return null;
        });
        assertEquals("The folder nope does not exist.", warning.getMessage());
        SwingUtilities.invokeAndWait(() -> {
            SwingUtilities.getWindowAncestor(warning).dispose();
        });
        // the field is where the focus goes back to (under Xvfb, with no window manager, the
        // dialog itself may not get the window focus back)
        waitFor(() -> move.isShowing() && (folder.hasFocus() || move.getMostRecentFocusOwner() == folder));
        SwingUtilities.invokeAndWait(() -> {
            folder.setText("sub");
            // An existing folder raises no warning, so the click can run directly inside
            // invokeAndWait.
            button(move.getContentPane(), "Move").doClick();
        });
        // The move dialog hides itself once the move has run.
        waitFor(() -> !move.isShowing());
        assertTrue(move.isExecuted());
        Map<String, Object> rows = rows(panel);
        // The file is scheduled as added at its new path and deleted at its old one, with no
        // commit made.
        assertEquals("added", rows.get("sub/a.txt"));
        assertEquals("deleted", rows.get("a.txt"));
    }
}
