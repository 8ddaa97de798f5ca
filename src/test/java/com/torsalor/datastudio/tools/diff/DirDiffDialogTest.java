/*
 * Tests the folder and archive compare opened through DirDiffDialog.open. Two folders or two
 * archives open a results tab in the main frame, while two plain files open a read-only file
 * compare dialog. Each test builds its inputs in fresh temporary directories, opens the compare on
 * the event thread, then reads the result table, the count labels and the text components from the
 * component tree using the shared SchemaCompareDialogTest.find. A frame is created before each
 * test, and every window is disposed after it.
 */
package com.torsalor.datastudio.tools.diff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import fuck.FileDiffDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DirDiffDialogTest {
    private QueryAnalyzerFrame frame;

    @BeforeEach
    void start() throws Exception {
        // The frame is built on the event thread, where Swing components are created.
        SwingUtilities.invokeAndWait(() -> frame = Main.createFrame());
    }

    @AfterEach
    void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    @Test
    void foldersOpenACompareTabWithTheChangedFileAndCounts() throws Exception {
        // The layout gives one equal file, one changed file inside a subfolder, one file only on
        // the left and one only on the right, so each of the four counts comes to 1.
        File left = Files.createTempDirectory("left").toFile();
        File right = Files.createTempDirectory("right").toFile();
        new File(left, "sub").mkdir();
        new File(right, "sub").mkdir();
        Files.writeString(new File(left, "same.sql").toPath(), "select 1");
        Files.writeString(new File(right, "same.sql").toPath(), "select 1");
        Files.writeString(new File(left, "sub/changed.sql").toPath(), "select 1");
        Files.writeString(new File(right, "sub/changed.sql").toPath(), "select 2");
        Files.writeString(new File(left, "old.sql").toPath(), "");
        Files.writeString(new File(right, "new.sql").toPath(), "");

        SwingUtilities.invokeAndWait(() -> DirDiffDialog.open(frame, left, right, true));
        Component tab = frame.getTabManager().getSelectedTab().getComponent();
        assertTrue(tab instanceof DirDiffPane);
        assertEquals("Dir Compare Results", frame.getTabManager().getSelectedTab().getTitle());
        JTable table = find(tab, JTable.class).get(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getRowCount(); i++) {
            // Column 0 holds the relative path and column 2 the status mark, joined here as "path
            // mark"; for example, old.sql exists only on the left and reads "old.sql ->".
            rows.add(table.getValueAt(i, 0) + " " + table.getValueAt(i, 2));
        }
        // The expected order puts the left-only file first, then the equal and changed ones, and
        // the right-only file last.
        assertEquals(List.of("old.sql ->", "same.sql =", "sub/changed.sql !=", "new.sql <-"), rows);
        assertTrue(labels(tab).contains("Equal: 1   Changed: 1   Left only: 1   Right only: 1"));

        // Selecting row 2, sub/changed.sql, loads its left and right contents into the tab's two
        // text components.
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(2, 2));
        List<String> texts = new ArrayList<>();
        for (JTextComponent text : find(tab, JTextComponent.class)) {
            texts.add(text.getText());
        }
        assertEquals(List.of("select 1", "select 2"), texts);

        // Query > Execute on the tab compares the folders again
        Files.writeString(new File(right, "same.sql").toPath(), "select 3");
        // Changing same.sql turns it from equal to changed, so the rerun expects Equal 0 and
        // Changed 2; the label list is the failure message.
        SwingUtilities.invokeAndWait(() -> frame.getActionHandler().actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "TREE_EXECUTE")));
        assertTrue(labels(tab).contains("Equal: 0   Changed: 2   Left only: 1   Right only: 1"), labels(tab).toString());
    }

    @Test
    void archivesCompareTheirEntriesAndTwoFilesOpenAFileCompare() throws Exception {
        File dir = Files.createTempDirectory("zips").toFile();
        // Both archives hold one entry with the same name but different contents, so that entry
        // shows as changed even though one file ends in .jar and the other in .zip.
        File a = zip(new File(dir, "a.jar"), "x");
        File b = zip(new File(dir, "b.zip"), "y");
        SwingUtilities.invokeAndWait(() -> DirDiffDialog.open(frame, a, b, false));
        JTable table = find(frame.getTabManager().getSelectedTab().getComponent(), JTable.class).get(0);
        assertEquals("META-INF/a.txt", table.getValueAt(0, 0));
        assertEquals("!=", table.getValueAt(0, 2).toString());
        // Archive results show no counts line, so no label may start with "Equal:".
        assertTrue(labels(frame.getTabManager().getSelectedTab().getComponent()).stream().noneMatch(l -> l.startsWith("Equal:")));

        File f1 = new File(dir, "one.sql");
        File f2 = new File(dir, "two.sql");
        Files.writeString(f1.toPath(), "select 1");
        Files.writeString(f2.toPath(), "select 2");
        // Two plain files open a FileDiffDialog window instead of a tab; the loop keeps the last
        // showing one.
        SwingUtilities.invokeAndWait(() -> DirDiffDialog.open(frame, f1, f2, true));
        FileDiffDialog dialog = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof FileDiffDialog && w.isShowing()) {
                dialog = (FileDiffDialog) w;
            }
        }
        List<String> texts = new ArrayList<>();
        for (JTextComponent text : find(dialog, JTextComponent.class)) {
            texts.add(text.getText());
            // Both sides of the file compare must be read-only.
            assertTrue(!text.isEditable());
        }
        assertEquals(List.of("select 1", "select 2"), texts);
    }

    /**
     * Writes an archive with the single entry META-INF/a.txt holding the text in the platform
     * charset; try-with-resources closes the stream, which finishes the archive.
     */
    private static File zip(File file, String text) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(file.toPath()))) {
            out.putNextEntry(new ZipEntry("META-INF/a.txt"));
            out.write(text.getBytes());
        }
        return file;
    }

    /**
     * Collects the text of every label under root, in depth-first order.
     */
    private static List<String> labels(Component root) {
        List<String> texts = new ArrayList<>();
        for (JLabel label : find(root, JLabel.class)) {
            texts.add(label.getText());
        }
        return texts;
    }

    /**
     * Delegates to the shared search, so results follow its depth-first order.
     */
    private static <T> List<T> find(Component root, Class<T> type) {
        return SchemaCompareDialogTest.find(root, type);
    }
}
