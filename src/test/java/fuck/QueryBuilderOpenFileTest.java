/*
 * Opens a query builder window the way a user does, through the File menu of the main frame. It
 * then drives the builder's open-file action, the first item of its first menu, on the Swing event
 * thread. Tests check how builders are reused or added per file, as reported by
 * `OpenQueryBuilders.findByFile`. They also check the error dialogs shown for a wrong extension
 * and a missing file. After each test, every recorded main frame and every QueryBuilderFrame is
 * disposed, so the next test's window count starts from zero.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class QueryBuilderOpenFileTest {
    /**
     * Main frames opened by this test, disposed in `close`.
     */
    private final List<Window> opened = new ArrayList<>();

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            opened.forEach(Window::dispose);
            for (Frame f : Frame.getFrames()) {
                if (f instanceof QueryBuilderFrame) {
                    f.dispose();
                }
            }
        });
    }

    private static List<QueryBuilderFrame> builders() {
        List<QueryBuilderFrame> list = new ArrayList<>();
        for (Frame f : Frame.getFrames()) {
            // `Frame.getFrames` also returns frames disposed earlier, so only displayable ones
            // count as live builders.
            if (f instanceof QueryBuilderFrame && f.isDisplayable()) {
                list.add((QueryBuilderFrame) f);
            }
        }
        return list;
    }

    private QueryBuilderFrame openFromTheFileMenu() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            QueryAnalyzerFrame frame = Main.createFrame();
            opened.add(frame);
            JMenu file = frame.getJMenuBar().getMenu(0);
            // Checks every item, skipping null entries, which JMenu returns for separators, and
            // clicks each one whose command opens the query builder.
            for (int i = 0; i < file.getItemCount(); i++) {
                JMenuItem item = file.getItem(i);
                if (item != null && "TOOLS_QUERYBUILDER".equals(item.getActionCommand())) {
                    item.doClick();
                }
            }
        });
        // Only one live builder may exist; this relies on `close` having disposed those from
        // earlier tests.
        assertEquals(1, builders().size());
        return builders().get(0);
    }

    private static QueryBuilderOpenFileAction openAction(QueryBuilderFrame builder) {
        return (QueryBuilderOpenFileAction) builder.getJMenuBar().getMenu(0).getItem(0).getAction();
    }

    @Test
    void fileMenuOpensABuilderThatLoadsBringsForwardOrOpensAnotherWindow() throws Exception {
        QueryBuilderFrame builder = openFromTheFileMenu();
        File dir = Files.createTempDirectory("qb").toFile();
        File first = new File(dir, "first.qbq");
        Files.writeString(first.toPath(), "select * from dept");
        File second = new File(dir, "second.sql");
        Files.writeString(second.toPath(), "select * from emp");
        // A `.qbq` file loads its text straight into the builder.
        SwingUtilities.invokeAndWait(() -> openAction(builder).openFile(first));
        assertEquals("select * from dept", builder.getQueryText());
        // Reopening the same file must reuse the builder that already has it rather than open
        // another window.
        SwingUtilities.invokeAndWait(() -> openAction(builder).openFile(first));
        assertEquals(1, builders().size());
        // A different file, here `.sql`, opens a second builder while the first keeps its own
        // text.
        SwingUtilities.invokeAndWait(() -> openAction(builder).openFile(second));
        assertEquals(2, builders().size());
        QueryBuilderFrame other = (QueryBuilderFrame) OpenQueryBuilders.findByFile(second);
        assertNotSame(builder, other);
        assertEquals("select * from emp", other.getQueryText());
        assertEquals("select * from dept", builder.getQueryText());
        assertSame(builder, OpenQueryBuilders.findByFile(first));
    }

    private static String errorShownFor(QueryBuilderFrame builder, File file) throws Exception {
        // Uses `invokeLater` because the error dialog is modal and `invokeAndWait` would block
        // until it closed; the test thread polls instead.
        SwingUtilities.invokeLater(() -> openAction(builder).openFile(file));
        // Polls up to 100 times every 50 ms, about 5 seconds, and returns null if no dialog
        // appears.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // Expects the JOptionPane to be the content pane's first component, as in
                    // dialogs built by JOptionPane.
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    String message = String.valueOf(pane.getMessage());
                    // Closing the dialog on the event thread lets the queued `openFile` call
                    // finish before the next check.
                    SwingUtilities.invokeAndWait(w::dispose);
                    return message;
                }
            }
        }
        return null;
    }

    @Test
    void aWrongExtensionAndAMissingFileAreRefusedWithTheirMessages() throws Exception {
        QueryBuilderFrame builder = openFromTheFileMenu();
        File dir = Files.createTempDirectory("qb").toFile();
        File text = new File(dir, "x.txt");
        Files.writeString(text.toPath(), "select 1");
        String wrongType = errorShownFor(builder, text);
        assertNotNull(wrongType);
        assertTrue(wrongType.contains("does not have a valid Query Builder file type extension"), wrongType);
        String missing = errorShownFor(builder, new File(dir, "missing.qbq"));
        assertTrue(missing.contains("does not exist"), missing);
        // Neither refused file may leave any query in the builder.
        assertTrue(builder.isBlank());
    }
}
