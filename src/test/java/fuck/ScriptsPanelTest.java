/*
 * Drives the started main window through its Scripts tool window, using real mouse events and
 * popup menu clicks. A temporary scripts folder is set in the user preferences before each test
 * and cleared after it. A Swing timer answers the option dialogs that commands raise and records
 * each message, so the commands that ask questions run without a person. Each test builds the
 * frame on the event thread, finds script nodes by their labels under the tree's root, and then
 * checks the files on disk and the selected editor tab.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.common.ui.tree.CTree;
import com.common.ui.tree.CTreeNode;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Scripts panel of the started window, over a scripts folder holding gamma.sql: a double click
 * or the popup's Open opens a script in an editor tab, the popup's New and Delete (sent as
 * TREE_SCHEMA_NEW and TREE_SCHEMA_DELETE, which the handler turns into the script commands) make
 * and delete script files.
 */
class ScriptsPanelTest {
    static {
        // loads the mouse event class before any window shows (see TreeCommandsTest)
        MouseEvent.getMouseModifiersText(0);
    }

    /**
     * A new folder for each test; its path is stored as the scripts folder before the frame is
     * built.
     */
    @TempDir
    Path scripts;
    private QueryAnalyzerFrame frame;
    private CTree tree;
    private final List<String> dialogs = new ArrayList<>();
    /**
     * Set by answer; stop() halts it in case a test left it running.
     */
    private Timer answering;

    @BeforeEach
    void start() throws Exception {
        // Written before the frame is built, so the tree can show it among the root's children.
        Files.writeString(scripts.resolve("gamma.sql"), "select 'gamma'");
        UserPrefs.setProperty("scripts.folder", scripts.toString());
        // invokeAndWait blocks until the frame and tree are set up on the event thread, so the
        // fields are filled in before the test body runs.
        SwingUtilities.invokeAndWait(() -> {
            frame = Main.createFrame();
            frame.setVisible(true);
            frame.getDockingManager().showToolWindow("Scripts");
            tree = frame.getTreePanel(1).getTree();
            // Expanding the root gives the script nodes on-screen bounds, which click needs.
            tree.expandRow(0);
        });
    }

    @AfterEach
    void stop() throws Exception {
        // Clears the preference so that later tests don't see this folder.
        UserPrefs.setProperty("scripts.folder", null);
        if (answering != null) {
            answering.stop();
        }
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /** Answers each question with the option, and each name asked with the text (or the name offered). */
    private void answer(int option, String text) {
        // Polls every 50 ms on the event thread, because an option dialog blocks its caller; any
        // showing JDialog whose first content component is a JOptionPane is answered. For an input
        // dialog the input is set first, falling back to the offered value when text is null, and
        // then setting the value closes the pane.
        answering = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    // Messages are kept in the order they were asked, and the delete test compares
                    // them as a list.
                    dialogs.add(String.valueOf(pane.getMessage()));
                    if (pane.getWantsInput()) {
                        pane.setInputValue(text != null ? text : pane.getInitialSelectionValue());
                    }
                    pane.setValue(option);
                }
            }
        });
        // Each call starts another timer and overwrites the field, so tests stop the current one
        // before answering again.
        answering.start();
    }

    /**
     * Only direct children of the root are searched, matched by label; the result is null when
     * none matches, which the delete test relies on.
     */
    private CTreeNode node(String name) {
        CTreeNode root = tree.getRootNode();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).toString().equals(name)) {
                return (CTreeNode) root.getChildAt(i);
            }
        }
        return null;
    }

    private void click(CTreeNode node, int button, int count) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Rectangle r = tree.getPathBounds(new TreePath(node.getPath()));
            // A right button sends MOUSE_PRESSED with the popup trigger flag set, which opens the
            // popup; other buttons send MOUSE_CLICKED with the given count, so a count of 2 is a
            // double click.
            int id = button == MouseEvent.BUTTON3 ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_CLICKED;
            // The point is 2 pixels inside the node's bounds, so it falls on that node's row.
            tree.dispatchEvent(new MouseEvent(tree, id, 0, 0, r.x + 2, r.y + 2, count, button == MouseEvent.BUTTON3, button));
        });
    }

    /** Right-clicks the node and chooses the item of its popup that sends the command. */
    private void choose(CTreeNode node, String command) throws Exception {
        click(node, MouseEvent.BUTTON3, 1);
        // The popup opened by the click is read from the menu selection manager's path, and its
        // items are matched by action command, not by label.
        for (MenuElement element : MenuSelectionManager.defaultManager().getSelectedPath()) {
            if (element instanceof JPopupMenu) {
                for (java.awt.Component c : ((JPopupMenu) element).getComponents()) {
                    if (c instanceof JMenuItem && command.equals(((JMenuItem) c).getActionCommand())) {
                        SwingUtilities.invokeAndWait(((JMenuItem) c)::doClick);
                        return;
                    }
                }
            }
        }
        // No matching item means that the node's popup doesn't offer the command.
        throw new AssertionError("no popup item " + command);
    }

    private String selectedTabText() {
        // The selected tab's component is the editor whose text is the loaded script.
        return ((QueryAnalyzerSettings) frame.getTabManager().getSelectedTab().getComponent()).getText();
    }

    @Test
    void doubleClickOrOpenOnAScriptFileOpensItInATab() throws Exception {
        // A count of 2 makes a double click, after which exactly one tab is open.
        click(node("gamma.sql"), MouseEvent.BUTTON1, 2);
        assertEquals(1, frame.getTabManager().getTabKeys().length);
        assertEquals("select 'gamma'", selectedTabText());
        // The file changes before Open, so the tab text shows that Open reads it again from disk.
        Files.writeString(scripts.resolve("gamma.sql"), "select 'again'");
        choose(node("gamma.sql"), "TREE_SCRIPT_OPEN");
        assertEquals("select 'again'", selectedTabText());
    }

    @Test
    void newMakesAScriptInTheFolderUnderTheNameAskedAndOpensIt() throws Exception {
        // With null text the name the dialog offers is kept, which the asserts expect to be
        // Untitled1.
        answer(JOptionPane.OK_OPTION, null);
        choose(tree.getRootNode(), "TREE_SCHEMA_NEW");
        // On failure, the recorded dialog messages show what was asked.
        assertTrue(Files.exists(scripts.resolve("Untitled1.sql")), dialogs.toString());
        assertEquals("Untitled1.sql", frame.getTabManager().getSelectedTab().getTitle());
        answering.stop();
        answer(JOptionPane.OK_OPTION, "delta");
        // New is offered on a script node too, and it still makes the file in the scripts folder.
        choose(node("gamma.sql"), "TREE_SCHEMA_NEW");
        assertTrue(Files.exists(scripts.resolve("delta.sql")));
        // Both new scripts show up as children of the root.
        assertTrue(node("delta.sql") != null && node("Untitled1.sql") != null);
    }

    @Test
    void deleteRemovesTheScriptFileOnlyAfterAYes() throws Exception {
        // NO comes first: the file must survive, and the only question asked is the confirmation
        // checked below.
        answer(JOptionPane.NO_OPTION, null);
        choose(node("gamma.sql"), "TREE_SCHEMA_DELETE");
        assertEquals("[Are you sure you want to delete gamma.sql?]", dialogs.toString());
        assertTrue(Files.exists(scripts.resolve("gamma.sql")));
        answering.stop();
        answer(JOptionPane.YES_OPTION, null);
        choose(node("gamma.sql"), "TREE_SCHEMA_DELETE");
        assertFalse(Files.exists(scripts.resolve("gamma.sql")));
        // The node leaves the tree as well as the file leaving the disk.
        assertNull(node("gamma.sql"));
    }
}
