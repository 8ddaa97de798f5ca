/*
 * Drives the main frame's action handler with command strings, the way menu items would. Each test
 * builds the frame on the event thread, hooks a handler onto the application logger that collects
 * message texts into a list, and disposes the frame afterwards. The tests check that executing
 * runs the active editor's query and that unknown commands are only logged. They also check that
 * tree commands are rewritten according to the selected node and which tree is active, and that
 * the window commands restore a hidden editor and select the last tab.
 */
package com.torsalor.datastudio.mainframe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.common.ui.tree.CTreeNode;
import com.common.ui.tree.TreePanel;
import com.common.ui.tree.filesystem.CTreeFileNode;
import com.common.ui.tree.filesystem.CTreeFolderNode;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import fuck.ActionContext;
import fuck.ActionNode;
import fuck.AppLogger;
import fuck.EditorTabWrapper;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ActionHandlerTest {
    /**
     * Filled by the log handler and by the recorder action registered in rewrite, so it holds both
     * logged messages and recorded command names.
     */
    private final List<String> log = new ArrayList<>();
    private final Handler logHandler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            // Keeps the raw message text, unformatted, which is what the contains checks compare
            // against.
            log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private QueryAnalyzerFrame frame;
    private ActionHandler handler;

    @BeforeEach
    void start() throws Exception {
        // The logger is global, so the handler is added per test and removed in stop; otherwise
        // handlers would pile up across tests.
        Logger.getLogger(AppLogger.NAME).addHandler(logHandler);
        // invokeAndWait builds the frame on the event thread and makes both fields set before any
        // test body runs.
        SwingUtilities.invokeAndWait(() -> {
            frame = Main.createFrame();
            handler = (ActionHandler) frame.getActionHandler();
        });
    }

    @AfterEach
    void stop() throws Exception {
        Logger.getLogger(AppLogger.NAME).removeHandler(logHandler);
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    private void send(String command) throws Exception {
        // Dispatches on the event thread and waits for the handler to return, so the assertions
        // after send see its effects. The frame is the event source.
        SwingUtilities.invokeAndWait(() -> handler.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, command)));
    }

    @Test
    void executeCommandRunsTheActiveQueryAndUnknownCommandIsOnlyLogged() throws Exception {
        // An H2 in-memory database that lives only while this connection is open.
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:handler")) {
            QueryAnalyzerSettings query = new QueryAnalyzerSettings("q", c);
            SwingUtilities.invokeAndWait(() -> {
                query.setText("SELECT 6 * 7 AS ANSWER");
                frame.getTabManager().addTab(new EditorTabWrapper("q", "q", query));
            });

            send("TREE_EXECUTE");
            assertTrue(log.contains("TREE_EXECUTE"));
            // Result text is the column header line, the value line, and a trailing blank line.
            assertEquals("ANSWER\n42\n\n", query.getResultText());

            send("FOO");
            // An unregistered command produces only the log message; it throws nothing.
            assertTrue(log.contains("action not found FOO"));
        }
    }

    /**
     * Selects the node in the Servers (0) or Scripts (1) tree, makes that tree active and sends
     * the command; returns the command looked up.
     */
    private String rewrite(int tree, CTreeNode node, String command) throws Exception {
        // The node goes in at index 0 under the root and is selected, and the tree's tool window
        // is shown so that tree is the active one when the command arrives.
        SwingUtilities.invokeAndWait(() -> {
            TreePanel panel = frame.getTreePanel(tree);
            CTreeNode root = panel.getTree().getRootNode();
            ((DefaultTreeModel) panel.getTree().getModel()).insertNodeInto(node, root, 0);
            panel.getTree().setSelectionPath(new TreePath(node.getPath()));
            frame.getDockingManager().showToolWindow(tree == 0 ? "Servers" : "Scripts");
        });
        // Cleared so that entry 0 is the first message produced by this command.
        log.clear();
        // TREE_SCHEMA_NEW opens the modal Register Server dialog; a recorder takes its place here.
        handler.register(new ActionNode("TREE_SCHEMA_NEW") {
            @Override
            public void perform(ActionContext context, ActionEvent event) {
                log.add(getName());
            }
        });
        send(command);
        // Registered commands log their own name through the recorder, and unregistered ones log
        // "action not found X". Stripping that prefix returns the command after any rewrite in
        // both cases.
        return log.get(0).replace("action not found ", "");
    }

    @Test
    void treeCommandsAreRewrittenByTheSelectedNode() throws Exception {
        File dir = Files.createTempDirectory("scripts").toFile();
        // A file node in the Servers tree turns SCHEMA_NEW into SCRIPT_NEW; a folder there turns
        // SCRIPT_NEW into SCHEMA_NEW. The file itself need not exist on disk.
        assertEquals("TREE_SCRIPT_NEW", rewrite(0, new CTreeFileNode(new File(dir, "a.sql")), "TREE_SCHEMA_NEW"));
        assertEquals("TREE_SCHEMA_NEW", rewrite(0, new CTreeFolderNode(dir), "TREE_SCRIPT_NEW"));
        // In the Scripts tree a folder node turns SCHEMA_DELETE into SCRIPT_DELETE.
        assertEquals("TREE_SCRIPT_DELETE", rewrite(1, new CTreeFolderNode(dir), "TREE_SCHEMA_DELETE"));
        // A node of another kind in tree 0 leaves the command as sent.
        assertEquals("TREE_SCHEMA_DELETE", rewrite(0, new CTreeNode("x"), "TREE_SCHEMA_DELETE"));
    }

    @Test
    void windowMenuCommandsFocusTheLastTabAndShowTheHiddenEditor() throws Exception {
        QueryAnalyzerSettings first = new QueryAnalyzerSettings("a", null);
        QueryAnalyzerSettings last = new QueryAnalyzerSettings("b", null);
        SwingUtilities.invokeAndWait(() -> {
            frame.getTabManager().addTab(new EditorTabWrapper("a", "a", first));
            frame.getTabManager().addTab(new EditorTabWrapper("b", "b", last));
            frame.getTabManager().getComponent().setSelectedIndex(0);
            // Hides the scroll pane around the first tab's text area, which the show-editor
            // command must make visible again.
            SwingUtilities.getAncestorOfClass(JScrollPane.class, first.getTextArea()).setVisible(false);
        });
        send("WINDOW_SHOW_EDITORWINDOW");
        assertTrue(SwingUtilities.getAncestorOfClass(JScrollPane.class, first.getTextArea()).isVisible());

        send("WINDOW_FOCUS_LAST_TAB");
        // An empty invokeAndWait lets events queued by the focus command run before the selected
        // tab is read.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(last, frame.getTabManager().getSelectedTab().getComponent());
    }
}
