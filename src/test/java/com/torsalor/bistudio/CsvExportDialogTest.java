/*
 * Drives the CSV export dialog as a user would, from the Swing event thread: combo boxes and check
 * boxes are set by their position in the dialog's component tree, Next... opens a file chooser,
 * and approving the chooser writes the file, which the test thread then polls for and reads.
 * Because controls are found by index, moving or adding a control in the dialog shifts these
 * indexes and breaks the tests. The window and component search helpers at the end are shared with
 * MarksEditorsTest. Chosen settings are saved through AppSettings and must come back when a second
 * dialog opens.
 */
package com.torsalor.bistudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fuck.AppSettings;
import fuck.Delimiter;
import fuck.FileLines;
import fuck.QuoteIdentifier;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The CSV export dialog: choices, the file it writes, and the choices kept for next time. */
class CsvExportDialogTest {

    /**
     * JUnit gives each test its own empty directory, so a file from one test never satisfies
     * another test's existence poll or listing.
     */
    @TempDir
    Path dir;

    @Test
    void exportsGridWithChosenDelimiterAndQuotesAndRemembersThem() throws Exception {
        JTable table = new JTable(new Object[][]{{"a", 1, 2.5}, {"b", 2, null}, {"c", 3, 4.0}}, new Object[]{"name", "n", "x"});
        // A one-element array lets the lambda run on the event thread hand the dialog back to the
        // test thread.
        CsvExportDialog[] dialog = new CsvExportDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new CsvExportDialog(new StudioWindow(), null, null, table, "Export", "grid.v1.csv", false);
            // Controls are picked by their index in the depth-first list that all returns, so
            // these indexes follow the dialog's layout.
            List<JComboBox<?>> boxes = all(dialog[0], JComboBox.class);
            boxes.get(0).setSelectedItem(Delimiter.SEMICOLON);
            boxes.get(1).setSelectedItem("'");
            boxes.get(2).setSelectedItem(QuoteIdentifier.NONE);
            List<JCheckBox> checks = all(dialog[0], JCheckBox.class);
            checks.get(0).setSelected(true);   // column names
            checks.get(1).setSelected(false);  // no row count
            checks.get(2).setSelected(true);   // (null) for NULL
            checks.get(3).setSelected(false);  // no viewer
        });
        // invokeLater rather than invokeAndWait because Next... opens a modal file chooser that
        // does not return until it is closed; waiting for the click would block the test thread
        // that has to close it.
        SwingUtilities.invokeLater(() -> button(dialog[0], "Next...").doClick());
        // Polls until a showing JDialog contains a JFileChooser, which is the chooser that Next...
        // opened.
        JDialog choose = (JDialog) showing(w -> w instanceof JDialog && find((JDialog) w, JFileChooser.class) != null);
        File target = dir.resolve("out").toFile();
        SwingUtilities.invokeAndWait(() -> {
            JFileChooser chooser = find(choose, JFileChooser.class);
            // The suggested name "grid.v1.csv" reaches the chooser as "grid.v1": only the final
            // extension is removed and the inner dot stays.
            assertEquals("grid.v1", chooser.getSelectedFile().getName());
            chooser.setSelectedFile(target);
            chooser.approveSelection();
        });
        // The target was given as "out" without an extension and the file appears as out.txt, so
        // with the semicolon delimiter the dialog adds ".txt"; the comma case below gets ".csv".
        File written = new File(dir.toFile(), "out.txt");
        // Waits up to 100 × 50 ms, five seconds, for the file to exist, then 200 ms more because
        // the file can exist before its last line is written.
        for (int i = 0; i < 100 && !written.exists(); i++) Thread.sleep(50);
        Thread.sleep(200);
        List<String> lines = Files.readAllLines(written.toPath(), StandardCharsets.UTF_8);
        // Expected output of this setup: the header without quotes, text cells in single quotes,
        // numbers bare, and row b's null cell written as (null).
        assertEquals(List.of("name;n;x", "'a';1;2.5", "'b';2;(null)", "'c';3;4.0"), lines);

        // The delimiter is stored by its enum name.
        assertEquals("SEMICOLON", AppSettings.getProperty("saveResults.delimiter"));
        SwingUtilities.invokeAndWait(() -> {
            // A new dialog must start with the three choices made above, read back from the stored
            // settings.
            CsvExportDialog again = new CsvExportDialog(new StudioWindow(), null, null, table, "Export", "grid", false);
            List<JComboBox<?>> boxes = all(again, JComboBox.class);
            assertSame(Delimiter.SEMICOLON, boxes.get(0).getSelectedItem());
            assertEquals("'", boxes.get(1).getSelectedItem());
            assertEquals(QuoteIdentifier.NONE, boxes.get(2).getSelectedItem());
            again.dispose();
        });
    }

    @Test
    void highlightedCellsOnlyWithRowCountBracketDateQuotesAndWindowsLineEnds() throws Exception {
        // Date(0) is printed through its toString, and the expected text below is built from the
        // same call, so it does not depend on the time zone.
        java.util.Date day = new java.util.Date(0);
        JTable table = new JTable(new Object[][]{{"a", day, 1}, {"b", day, 2}, {"c", day, 3}}, new Object[]{"name", "day", "n"});
        // Rows 1 to 2 and columns 0 to 1 are selected, and with the last constructor argument true
        // only those cells are exported: rows b and c, columns name and day, never n.
        table.setRowSelectionInterval(1, 2);
        table.setColumnSelectionInterval(0, 1);
        CsvExportDialog[] dialog = new CsvExportDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new CsvExportDialog(new StudioWindow(), null, null, table, "Export", "sel", true);
            List<JComboBox<?>> boxes = all(dialog[0], JComboBox.class);
            boxes.get(0).setSelectedItem(Delimiter.COMMA);
            boxes.get(1).setSelectedItem(QuoteIdentifier.NONE);
            boxes.get(2).setSelectedItem("[]");
            // Index 4 selects the line-end platform; WINDOWS gives the \r\n after every line, the
            // last one included.
            boxes.get(4).setSelectedItem(fuck.Platform.WINDOWS);
            List<JCheckBox> checks = all(dialog[0], JCheckBox.class);
            checks.get(0).setSelected(true);
            checks.get(1).setSelected(true);   // row count
            checks.get(2).setSelected(false);
            checks.get(3).setSelected(false);
        });
        SwingUtilities.invokeLater(() -> button(dialog[0], "Next...").doClick());
        JDialog choose = (JDialog) showing(w -> w instanceof JDialog && find((JDialog) w, JFileChooser.class) != null);
        SwingUtilities.invokeAndWait(() -> {
            JFileChooser chooser = find(choose, JFileChooser.class);
            chooser.setSelectedFile(dir.resolve("sel").toFile());
            chooser.approveSelection();
        });
        File written = new File(dir.toFile(), "sel.csv");
        for (int i = 0; i < 100 && !written.exists(); i++) Thread.sleep(50);
        Thread.sleep(200);
        String text = new String(Files.readAllBytes(written.toPath()), StandardCharsets.UTF_8);
        // The row-count check box adds the leading # column, and the "[]" choice wraps each date
        // in brackets.
        assertEquals("#,name,day\r\n1,b,[" + day + "]\r\n2,c,[" + day + "]\r\n", text);
    }

    @Test
    void reservedDeviceNamesAreRefused() {
        // getReservedName returns the name as passed, extension included, when it is a device name
        // such as con or LPT1, and null otherwise; "console.csv" only starts with con and is not
        // reserved.
        assertEquals("con.csv", FileLines.getReservedName(new File("con.csv")));
        assertEquals("LPT1", FileLines.getReservedName(new File("LPT1")));
        assertNull(FileLines.getReservedName(new File("console.csv")));
    }

    @Test
    void aReservedNameIsRefusedAndNothingIsExported() throws Exception {
        JTable table = new JTable(new Object[][]{{"a"}}, new Object[]{"name"});
        CsvExportDialog[] dialog = new CsvExportDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new CsvExportDialog(new StudioWindow(), null, null, table, "Export", "grid", false);
            all(dialog[0], JComboBox.class).get(0).setSelectedItem(Delimiter.COMMA);
        });
        SwingUtilities.invokeLater(() -> button(dialog[0], "Next...").doClick());
        JDialog choose = (JDialog) showing(w -> w instanceof JDialog && find((JDialog) w, JFileChooser.class) != null);
        // invokeLater again because approving a reserved name opens a modal error message that
        // would otherwise block this call.
        SwingUtilities.invokeLater(() -> {
            JFileChooser chooser = find(choose, JFileChooser.class);
            chooser.setSelectedFile(dir.resolve("con").toFile());
            chooser.approveSelection();
        });
        // The refusal shows as a JDialog holding a JOptionPane; closing it ends its modal loop so
        // the queued approval can finish.
        JDialog error = (JDialog) showing(w -> w instanceof JDialog && find((JDialog) w, javax.swing.JOptionPane.class) != null);
        SwingUtilities.invokeAndWait(error::dispose);
        // Gives any write that might still follow the refusal half a second before the directory
        // is listed.
        Thread.sleep(500);
        // Listed before the dialog is disposed; an empty listing shows that no file, not even an
        // empty one, was created, and the names join the failure message.
        String[] written = dir.toFile().list();
        SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
        assertEquals(0, written.length, String.join(",", written));
    }

    /**
     * Checks every showing window up to 200 times with 50 ms sleeps, about ten seconds, and
     * returns the first that passes the test; Window.getWindows includes dialogs, which is how
     * modal choosers are found.
     */
    static Window showing(Predicate<Window> test) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) if (w.isShowing() && test.test(w)) return w;
            Thread.sleep(50);
        }
        throw new AssertionError("no such window");
    }

    /**
     * Returns the first button in depth-first order whose text equals the given text exactly; the
     * failure message is that text, naming the missing button.
     */
    static AbstractButton button(Container root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class)) if (text.equals(b.getText())) return b;
        throw new AssertionError(text);
    }

    /**
     * First match in depth-first order, or null when the tree holds none.
     */
    static <T> T find(Container root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> all(Container root, Class<? super T> type) {
        List<T> found = new java.util.ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) found.add((T) c);
            if (c instanceof Container) found.addAll(all((Container) c, type));
        }
        return found;
    }
}
