/*
 * Tests the CVS window against a working copy built by hand in a temporary folder, with Root,
 * Repository, Entries, Tag and .cvsignore files. All file times are set to one fixed instant,
 * which is also written into the Entries stamps, so untouched files read as unchanged. The Root
 * points at localhost port 1, so every server operation (merge, log, compare) fails to connect,
 * and the tests check that failure path. Window helpers shared with GitPanelTest find buttons and
 * components and wait for asynchronous results. The last test calls the status helpers of CvsUtils
 * directly.
 */
package fuck;

import static fuck.GitPanelTest.button;
import static fuck.GitPanelTest.find;
import static fuck.GitPanelTest.waitFor;
import static fuck.GitPanelTest.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;


import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CvsCheckoutTest {
    /**
     * One fixed time in milliseconds, used both for file modification times and for Entries stamps
     * so that the two agree.
     */
    static final long TIME = 1700000000000L;

    @AfterEach
    void closeWindows() throws Exception {
        // Disposes every window on the event thread, so dialogs left by one test do not show up in
        // the window search of the next.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    static String stamp(long time) {
        // Formats a time as an Entries stamp, with English day and month names and in GMT, so the
        // text does not depend on the machine's locale or zone.
        SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        return df.format(new Date(time));
    }

    static File file(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        // Creates missing parent folders first, so paths such as sub/CVS/Entries work, then stamps
        // the file with TIME.
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), text);
        f.setLastModified(TIME);
        return f;
    }

    /** A checkout made by hand: Root, Repository and Entries, as a checkout leaves them. */
    static File checkout() throws Exception {
        File dir = Files.createTempDirectory("p22cvs").toFile();
        file(dir, "CVS/Root", ":pserver:anonymous@localhost:1/cvsroot\n");
        file(dir, "CVS/Repository", "mod\n");
        // Entries rows whose states the tests expect: a and b are plain revisions with matching
        // stamps, c carries a merge-result stamp, n has revision 0, r has a negative revision, and
        // D/sub lists the subfolder.
        file(dir, "CVS/Entries", "/a.txt/1.1/" + stamp(TIME) + "//\n/b.txt/1.1/" + stamp(TIME) + "//\n/c.txt/1.2/Result of merge+" + stamp(TIME)
                + "//\n/n.txt/0/dummy timestamp//\n/r.txt/-1.1/" + stamp(TIME) + "//\nD/sub////\n");
        // d.txt has no entry, so it should be unversioned, and skip.log is named in .cvsignore, so
        // it should not be listed.
        for (String name : new String[] {"a.txt", "b.txt", "c.txt", "n.txt", "r.txt", "d.txt", "skip.log"}) file(dir, name, name);
        // The ignore file uses CRLF line ends, and the Ignore button is checked below to keep that
        // style.
        file(dir, ".cvsignore", "skip.log\r\n");
        file(dir, "sub/CVS/Entries", "/s.txt/1.1/" + stamp(TIME) + "//\n");
        file(dir, "sub/CVS/Tag", "TBR1\n");
        file(dir, "sub/s.txt", "s");
        return dir;
    }

    static Map<String, Object> rows(CvsManager manager) {
        Map<String, Object> rows = new HashMap<>();
        // Maps the file name in column 0 to the status in column 1, reading the window's model
        // rather than its sorted view.
        for (int r = 0; r < manager.files.getRowCount(); r++) rows.put((String) manager.files.getValueAt(r, 0), manager.files.getValueAt(r, 1));
        return rows;
    }

    @Test
    void theCvsWindowShowsEachFilesStateAndATouchedFileReadsModified() throws Exception {
        File dir = checkout();
        // Opens the CVS window through the file menu action keyed TOOLS_CVS and returns it as a
        // CvsManager.
        CvsManager manager = GitPanelTest.openFromTheFileMenu("TOOLS_CVS", dir, CvsManager.class);
        Map<String, Object> rows = rows(manager);
        assertEquals(FileStatus.NORMAL, rows.get("a.txt"));
        assertEquals(FileStatus.CONFLICTED, rows.get("c.txt"));
        assertEquals(FileStatus.ADDED, rows.get("n.txt"));
        assertEquals(FileStatus.DELETED, rows.get("r.txt"));
        assertEquals(FileStatus.UNVERSIONED, rows.get("d.txt"));
        assertEquals(FileStatus.NORMAL, rows.get("sub/s.txt"));
        assertFalse(rows.containsKey("skip.log"));

        // Five seconds past the Entries stamp, so after a refresh a.txt reads modified.
        new File(dir, "a.txt").setLastModified(TIME + 5000);
        SwingUtilities.invokeAndWait(() -> {
            button(manager, "Refresh").doClick();
            JTable table = find(manager, JTable.class);
            for (int r = 0; r < table.getRowCount(); r++) if ("d.txt".equals(table.getValueAt(r, 0))) table.setRowSelectionInterval(r, r);
            // Ignore on the selected d.txt row appends its name with a CRLF line end and drops the
            // row.
            button(manager, "Ignore").doClick();
        });
        rows = rows(manager);
        assertEquals(FileStatus.MODIFIED, rows.get("a.txt"));
        assertFalse(rows.containsKey("d.txt"));
        assertEquals("skip.log\r\nd.txt\r\n", Files.readString(new File(dir, ".cvsignore").toPath()));
    }

    @Test
    void aDryRunMergeReportsTheUnreachableServerAndShowsItsDialogAgain() throws Exception {
        File dir = checkout();
        AppFrame frame = new AppFrame("cvs");
        CvsManager manager = new CvsManager(dir);
        SwingUtilities.invokeAndWait(() -> {
            frame.add(manager);
            frame.setVisible(true);
            // The click is queued with invokeLater so that invokeAndWait returns without waiting
            // on what the click opens, and the test then polls for the merge dialog.
            SwingUtilities.invokeLater(() -> button(manager, "Merge...").doClick());
        });
        CvsMergeDialog dialog = waitFor(() -> window(CvsMergeDialog.class));
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("Merge", dialog.getTitle());
            SwingUtilities.invokeLater(() -> button(dialog.getContentPane(), "Browse").doClick());
        });
        JDialog tags = waitFor(() -> {
            // The tag chooser is the showing dialog that is neither the merge dialog nor an output
            // dialog.
            for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing() && w != dialog && !(w instanceof OutputDialog)) return (JDialog) w;
            return null;
        });
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JComboBox<?> combo = find(tags.getContentPane(), javax.swing.JComboBox.class);
            // The subfolder's Tag file holds TBR1, and the chooser offers BR1 as its first item.
            assertEquals("BR1", combo.getItemAt(0));
            combo.setSelectedIndex(0);
            button(tags.getContentPane(), "OK").doClick();
        });
        waitFor(() -> "BR1".equals(dialog.endTagField.getText()));
        SwingUtilities.invokeAndWait(() -> {
            // Checks the dialog's first check box, the dry run the test name refers to, before
            // pressing OK.
            find(dialog.getContentPane(), JCheckBox.class).setSelected(true);
            button(dialog.getContentPane(), "OK").doClick();
            assertFalse(dialog.isShowing());
        });
        // Waits for the output dialog titled "Operation failed". Its log holds a ConnectException
        // because port 1 on localhost is unreachable.
        OutputDialog output = GitPanelTest.finished("Operation failed");
        assertTrue(output.getLog().contains("ConnectException"), output.getLog());
        // After the failure the merge dialog is shown again.
        waitFor(dialog::isShowing);
    }

    @Test
    void historyReportsTheUnreachableLogAndComparesOnlyOneRevisionThatHasAnOlderOne() throws Exception {
        File dir = checkout();
        CvsManager manager = new CvsManager(dir);
        SwingUtilities.invokeAndWait(() -> {
            AppFrame frame = new AppFrame("cvs");
            frame.add(manager);
            frame.setVisible(true);
            JTable table = find(manager, JTable.class);
            for (int r = 0; r < table.getRowCount(); r++) if ("a.txt".equals(table.getValueAt(r, 0))) table.setRowSelectionInterval(r, r);
            button(manager, "History").doClick();
        });
        CvsHistoryPanel history = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && find((Container) w, CvsHistoryPanel.class) != null) return find((Container) w, CvsHistoryPanel.class);
            }
            return null;
        });
        // Polls until the status text reports that the log could not be read and names the
        // unreachable host.
        waitFor(() -> history.status.getText().startsWith("The log could not be read: ") && history.status.getText().contains("Cannot connect to host localhost:1"));
        SwingUtilities.invokeAndWait(() -> {
            // Adds revisions 1.3, 1.2 and 1.1 by hand, since the log could not supply them.
            for (String rev : new String[] {"1.3", "1.2", "1.1"}) history.revisions.addRow(new Object[] {rev, "", "ann", ""});
            history.table.setRowSelectionInterval(1, 1);
            // Compare is enabled only for a single selected row that has a row below it: 1.2
            // (older 1.1) passes, 1.1 (nothing older) fails, and two selected rows fail.
            assertTrue(history.compareAction.isEnabled());
            history.table.setRowSelectionInterval(2, 2);
            assertFalse(history.compareAction.isEnabled());
            history.table.setRowSelectionInterval(0, 1);
            assertFalse(history.compareAction.isEnabled());
            history.table.setRowSelectionInterval(1, 1);
            history.compareAction.actionPerformed(null);
        });
        OutputDialog output = GitPanelTest.finished("Operation failed");
        // Comparing 1.2 gives an output titled with the file, the older revision and then the
        // selected one, "a.txt 1.1 - 1.2".
        assertEquals("a.txt 1.1 - 1.2", output.getTitle());
    }

    @Test
    void statusRulesOfEntriesAndIgnoreFile() throws Exception {
        File dir = checkout();
        // whole seconds: 999 ms later is no change
        new File(dir, "b.txt").setLastModified(TIME + 999);
        assertFalse(CvsUtils.isModified(new File(dir, "b.txt")));
        // a prefix of another name matches nothing, and an unparsable time counts as a change
        file(dir, "CVS/Entries", "/b.txt.bak/1.1/" + stamp(TIME) + "//\n/b.txt/1.1/yesterday//\n");
        // b.txt.bak2 has no entry of its own, so its stamp is 0.
        assertEquals(0L, CvsUtils.getEntryTimestamp(new File(dir, "b.txt.bak2")));
        // The stamp "yesterday" cannot be parsed.
        assertTrue(CvsUtils.isModified(new File(dir, "b.txt")));
        File sub = new File(dir, "sub");
        // the root folder has no entry of its own and is NORMAL; an entry missing on disk makes its folder MODIFIED
        assertEquals(FileStatus.NORMAL, CvsUtils.getFileStatus(dir, dir));
        // lost.txt is listed in the subfolder's Entries but has no file on disk.
        file(dir, "sub/CVS/Entries", "/s.txt/1.1/" + stamp(TIME) + "//\n/lost.txt/1.1/" + stamp(TIME) + "//\n");
        assertTrue(CvsUtils.hasMissingEntries(sub));
        // The entry without a file is the first name returned by getUnversionedFiles for the
        // subfolder.
        assertEquals("lost.txt", CvsUtils.getUnversionedFiles(sub)[0].getName());
        // .cvsignore holds exact names, no patterns
        file(dir, ".cvsignore", "*.log\r\n");
        // The *.log line is compared as a literal name, so skip.log is no longer ignored.
        assertFalse(CvsUtils.isIgnored(new File(dir, "skip.log")));
        // d.txt has no Entries row, so getEntry gives null.
        assertNull(CvsUtils.getEntry(new File(dir, "d.txt")));
    }
}
