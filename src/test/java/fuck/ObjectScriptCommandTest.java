/*
 * Drives the running desktop application against a local PostgreSQL database. start builds a
 * throwaway schema with a table, an index, a view, an owned sequence and a grant, saves a
 * connection registration for it, opens the main frame and finds the schema node in the Servers
 * tree. Each test reaches a node through click, fires a popup item by its action command on the
 * event thread, and reads the script from the selected query tab or from a chosen file. Several
 * tests run the generated SQL back through PostgreSQL. The static frame and schema node are shared
 * by every test, so start must succeed first; stop disposes the frame, deletes the connection file
 * and drops the schema.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.common.ui.tree.BaseTreeNode;
import com.common.ui.tree.CTreeNode;
import com.common.ui.tree.TreePanel;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * From the start: a registered PostgreSQL server in the Servers panel, a table's and a view's popup
 * items sent to the program's handler, each ALTER / DROP / view CREATE script in the query window it opens.
 */
class ObjectScriptCommandTest {
    /** Unique a run, so runs from several checkouts on the same servers do not meet. */
    static final String SCHEMA = "scripts_j4_" + ProcessHandle.current().pid();
    /**
     * start uses this statement to create the view, and viewDropDropsTheView replays it to restore
     * the view after the generated DROP, so other tests still find the view whatever order they
     * run in.
     */
    static final String VIEW = "CREATE VIEW " + SCHEMA + ".v AS SELECT id FROM " + SCHEMA + ".t";
    /**
     * The dialect object also carries the saved connection properties, and stop reuses the same
     * object to work out which connection file to delete.
     */
    static DatabaseDialect registration = new DatabaseDialect(ServerType.POSTGRES);
    static QueryAnalyzerFrame frame;
    static BaseTreeNode schema;

    @BeforeAll
    static void start() throws Exception {
        // The leading DROP ... CASCADE clears what an aborted earlier run with the same process id
        // left behind. The sequence OWNED BY the column shows up under the table's dependencies
        // for the revoke test, and the PUBLIC grant gives the table's revoke script a line to
        // write.
        SchemaTreeTest.run(SchemaTreeTest.PG, "DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE", "CREATE SCHEMA " + SCHEMA,
                "CREATE TABLE " + SCHEMA + ".t (id integer PRIMARY KEY, note text)", "CREATE INDEX t_note_idx ON " + SCHEMA + ".t (note)", VIEW,
                "CREATE SEQUENCE " + SCHEMA + ".t_seq OWNED BY " + SCHEMA + ".t.id", "GRANT SELECT ON " + SCHEMA + ".t TO PUBLIC");
        // Each pair becomes a "connection."-prefixed property. The name is the schema name, so the
        // server's node can be told apart by its label below.
        for (String[] p : new String[][] {{"name", SCHEMA}, {"host", "localhost"}, {"port", "5432"}, {"database", "backend"},
                {"username", "backend"}, {"password", "backend"}, {"savepassword", "true"}, {"rdbms", "POSTGRES"}}) {
            registration.setProperty("connection." + p[0], p[1]);
        }
        // The save comes before the frame is created, because the loop below expects the server
        // among the root's children as soon as createFrame returns.
        ConnectionFileStore.saveConnection(AppContext.getConnectionFolder(), registration);
        // invokeAndWait builds the frame on the event thread and makes sure frame is assigned
        // before this thread reads it.
        SwingUtilities.invokeAndWait(() -> frame = Main.createFrame());
        CTreeNode root = frame.getTreePanel(0).getTree().getRootNode();
        // Only the root's direct children are matched by label, and the path then goes server,
        // then the "backend" database, then the schema. If nothing matches, schema stays null and
        // the assertion fails start, so no test runs.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).toString().equals(SCHEMA)) {
                schema = SchemaTreeTest.child(SchemaTreeTest.child((BaseTreeNode) root.getChildAt(i), "backend"), SCHEMA);
            }
        }
        assertNotNull(schema, "registered server under Servers");
    }

    @AfterAll
    static void stop() throws Exception {
        // The frame is disposed on the event thread, like every other Swing call in this class.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        // The path is computed from the same registration that start saved, so it names the file
        // written there.
        new File(ConnectionFileStore.getConnectionFilePath(AppContext.getConnectionFolder(), registration)).delete();
        SchemaTreeTest.run(SchemaTreeTest.PG, "DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
    }

    /** Selects the node and clicks its popup item of the command, as a user does; the text of the query window that opens. */
    static String script(String folder, String object, String command) throws Exception {
        // folder and object are passed on as a two-step path under the schema. The result is the
        // text of whichever tab is selected once click returns, so the command must open its
        // window as the selected tab.
        click(command, folder, object);
        return ((QueryAnalyzerSettings) frame.getTabManager().getSelectedTab().getComponent()).getText();
    }

    /** Selects the node at the path under the schema and clicks its popup item of the command. */
    static void click(String command, String... path) throws Exception {
        // Each name is looked up under the previous node. For example, "Tables", "t",
        // NodeNames.DEPENDENCIES, "t_seq" goes schema, Tables, t, its dependencies node, t_seq.
        BaseTreeNode found = schema;
        for (String name : path) {
            found = SchemaTreeTest.child(found, name);
        }
        // found is reassigned in the loop, so the lambda needs this final copy, and object is kept
        // only for the failure message.
        BaseTreeNode node = found;
        String object = path[path.length - 1];
        SwingUtilities.invokeAndWait(() -> {
            TreePanel servers = frame.getTreePanel(0);
            // The Servers window is shown and the node selected before the popup is built, as a
            // right-click would leave them, so the handler acts on this node.
            frame.getDockingManager().showToolWindow("Servers");
            servers.getTree().setSelectionPath(new TreePath(node.getPath()));
            // The popup is built with the frame's own action handler, so doClick reaches the
            // program's handler. Only top-level menu components are searched, and the first item
            // whose action command matches is clicked.
            for (Component item : node.createPopupMenu(frame.getActionHandler()).getComponents()) {
                if (item instanceof JMenuItem && command.equals(((JMenuItem) item).getActionCommand())) {
                    ((JMenuItem) item).doClick();
                    return;
                }
            }
            // Thrown inside invokeAndWait, this error reaches the caller wrapped in an
            // InvocationTargetException.
            throw new AssertionError(command + " not in the popup menu of " + object);
        });
    }

    @Test
    void viewCreateRunsAgainAfterTheViewIsDropped() throws Exception {
        // The view's node label is schema-qualified, while the table and index nodes below are
        // looked up by their bare names.
        String create = script("Views", SCHEMA + ".v", "SCRIPT_VIEW_CREATE_NEWWIN");
        // The script quotes both identifiers and puts AS on its own line.
        assertTrue(create.startsWith("CREATE VIEW \"" + SCHEMA + "\".\"v\"\nAS\n"), create);
        // The drop and the generated create run in one call, so a valid script leaves the view in
        // place for the other tests.
        SchemaTreeTest.run(SchemaTreeTest.PG, "DROP VIEW " + SCHEMA + ".v", create);
    }

    @Test
    void indexCreateRunsAgainAfterTheIndexIsDropped() throws Exception {
        String create = script("Indexes", "t_note_idx", "SCRIPT_INDEX_CREATE_NEWWIN");
        // Unlike the view script, this one leaves the names unquoted and spells out the access
        // method.
        assertTrue(create.startsWith("CREATE INDEX t_note_idx ON " + SCHEMA + ".t USING btree (note)"), create);
        SchemaTreeTest.run(SchemaTreeTest.PG, "DROP INDEX " + SCHEMA + ".t_note_idx", create);
    }

    @Test
    void revokeOfATableAndOfItsSequenceIsSavedToTheFileChosen() throws Exception {
        // Both saves below go to this one temp file, which finally deletes.
        File file = File.createTempFile("revoke", ".sql");
        // Every 50 ms on the event thread, any showing dialog that holds a JFileChooser gets the
        // temp file and is approved. The modal chooser's own event loop keeps dispatching these
        // timer ticks while click is blocked in invokeAndWait.
        Timer chooser = new Timer(50, e -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                JFileChooser c = w.isShowing() && w instanceof JDialog ? ChartOptionsPageTest.find((JDialog) w, JFileChooser.class) : null;
                if (c != null) {
                    c.setSelectedFile(file);
                    c.approveSelection();
                }
            }
        });
        chooser.start();
        try {
            click("SCRIPT_MULTIPLE_OBJECTS_REVOKE_FILEAS", "Tables", "t");
            // The table script is checked with contains, so it may hold other lines around the
            // PUBLIC revoke.
            assertTrue(Files.readString(file.toPath()).contains("REVOKE SELECT ON \"" + SCHEMA + "\".\"t\" FROM PUBLIC;\n"), Files.readString(file.toPath()));
            // The sequence is reached through the table's dependencies node, the one created with
            // OWNED BY in start.
            click("SCRIPT_SEQUENCE_PERMISSIONS_REVOKE_FILEAS", "Tables", "t", NodeNames.DEPENDENCIES, "t_seq");
            // The file is read again after the second save, and its start must now be the sequence
            // revoke.
            String revoke = Files.readString(file.toPath());
            assertTrue(revoke.startsWith("REVOKE SELECT ON SEQUENCE \"" + SCHEMA + "\".\"t_seq\" FROM backend;\n"), revoke);
            // Running the saved text checks that PostgreSQL accepts the sequence revoke as
            // written.
            SchemaTreeTest.run(SchemaTreeTest.PG, revoke);
        } finally {
            chooser.stop();
            file.delete();
        }
    }

    @Test
    void viewDropDropsTheView() throws Exception {
        String drop = script("Views", SCHEMA + ".v", "SCRIPT_VIEW_DROP_NEWWIN");
        // Exact equality, so the trailing ";\n" is part of what is checked.
        assertEquals("DROP VIEW \"" + SCHEMA + "\".\"v\";\n", drop);
        // VIEW runs right after the drop to bring the view back for the other tests.
        SchemaTreeTest.run(SchemaTreeTest.PG, drop, VIEW);
    }

    @Test
    void tableDropTakesTheGuardOfTheKindWhenDropsAreConditional() throws Exception {
        // The option is reset to null in finally, so a failed assertion does not leave conditional
        // drops on for later tests.
        LicenseBase.set("scripts.useconditionaldrop", true);
        try {
            // The script is trimmed before comparing, and the expected DROP has no semicolon.
            assertEquals("DROP TABLE IF EXISTS \"" + SCHEMA + "\".\"t\"", script("Tables", "t", "SCRIPT_TABLE_DROP_NEWWIN").trim());
        } finally {
            LicenseBase.set("scripts.useconditionaldrop", null);
        }
    }

    @Test
    void scriptorWritesATableAsTheTreesScriptCreateIndexesIncluded() throws Exception {
        // This is the tree's CREATE script for the table, which is compared below with what the
        // Scriptor dialog writes for the same table.
        String create = script("Tables", "t", "SCRIPT_TABLE_CREATE_NEWWIN");
        assertTrue(create.contains("CREATE INDEX \"t_note_idx\""), create);
        // File > Scriptor... with the table selected, the table picked and Script clicked
        SwingUtilities.invokeLater(() -> frame.getActionHandler().actionPerformed(
                new java.awt.event.ActionEvent(frame, java.awt.event.ActionEvent.ACTION_PERFORMED, "TOOLS_SCRIPTOR_CTX")));
        // The action was posted without waiting, so this thread stays free to poll. The loop
        // checks up to 100 times at 100 ms (about 10 s), and the last showing ScriptorDialog seen
        // wins. If none appears, dialog is null and the next block throws.
        ScriptorDialog scriptor = null;
        for (int i = 0; i < 100 && scriptor == null; i++) {
            Thread.sleep(100);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                scriptor = w instanceof ScriptorDialog && w.isShowing() ? (ScriptorDialog) w : scriptor;
            }
        }
        ScriptorDialog dialog = scriptor;
        // A one-element array lets the lambda hand the text back to this thread.
        String[] text = {null};
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JList<DatabaseObject> list = dialog.getObjectList();
            for (int i = 0; i < list.getModel().getSize(); i++) {
                // Every row labelled "t" is selected in turn, so the last such row stays selected.
                if ("t".equals(list.getModel().getElementAt(i).toString())) list.setSelectedIndex(i);
            }
            // The content pane's component 1 is expected to hold only JButtons, since each child
            // is cast. Component 0 is the split pane whose right side holds the script's text
            // area.
            for (Component c : ((java.awt.Container) dialog.getContentPane().getComponent(1)).getComponents()) {
                if ("Script".equals(((javax.swing.JButton) c).getText())) ((javax.swing.JButton) c).doClick();
            }
            javax.swing.JSplitPane split = (javax.swing.JSplitPane) dialog.getContentPane().getComponent(0);
            text[0] = ((javax.swing.JTextArea) ((javax.swing.JScrollPane) split.getRightComponent()).getViewport().getView()).getText();
            dialog.dispose();
        });
        // Exact equality, so the Scriptor output must match the tree script down to whitespace.
        assertEquals(create, text[0]);
    }

    @Test
    void tableAlterIsTheTemplateOfTheKind() throws Exception {
        // The ALTER script is a fixed template with a tab indent and placeholders for the column
        // name and type, not a statement to run.
        assertEquals("ALTER TABLE \"" + SCHEMA + "\".\"t\"\n\tADD COLUMN <COLUMN_NAME> <DATATYPE>;\n", script("Tables", "t", "SCRIPT_TABLE_ALTER_NEWWIN"));
    }
}
