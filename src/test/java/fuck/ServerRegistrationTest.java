/*
 * Tests for server registration: the .conn file written by ConnectionFileStore and read back, the
 * permission panel's per-environment defaults, mounted connection folders, lazy JDBC connections
 * in ConnectionResource, and the window's Register Server, Mount Connection Folder and tree
 * New/Delete commands. The GUI tests are skipped in a headless environment. Each GUI test creates
 * its own frame and disposes it, deletes its .conn file and clears the mount properties in
 * finally, because the connection folder and the mount properties are shared across tests.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.common.ui.tree.CTreeNode;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerRegistrationTest {
    /**
     * JUnit gives each test a fresh temporary directory here, so files written to it do not carry
     * over to other tests.
     */
    @TempDir
    Path dir;

    /**
     * connection.savepassword is not set here, so saving this dialect leaves out the password
     * unless a test turns the flag on.
     */
    private static DatabaseDialect server(String name) {
        DatabaseDialect d = new DatabaseDialect();
        d.setProperty("connection.name", name);
        d.setProperty("connection.host", "localhost");
        d.setProperty("connection.port", "5432");
        d.setProperty("connection.username", "backend");
        d.setProperty("connection.password", "secret");
        d.setProperty("connection.database", "backend");
        d.setProperty("connection.servertype", "Test");
        return d;
    }

    @Test
    void registeredServerIsSavedAsNameConnWithItsPermissionsAndReadBackAfterRestart() throws Exception {
        DatabaseDialect d = server("prod");
        d.setBoolean("connection.savepassword", true);
        // An EDIT-mode connection is used here so that the panel's values come from d, the server
        // being edited.
        ServerPermissionsPanel panel = new ServerPermissionsPanel(new ServerConnection(ConnectionMode.EDIT), d);
        panel.initValues();
        panel.initComponents();
        // Only the delete permission is changed. The other permissions keep their defaults, for
        // example queryAnalyzerSelect, which is checked as true after the reload.
        panel.queryAnalyzerDelete.setValue(false);
        // apply copies the panel's permission values into d as property.* keys, so it must come
        // before the save.
        panel.apply(d);

        ConnectionFileStore.saveConnection(dir.toString(), d);

        File file = new File(ConnectionFileStore.getConnectionFilePath(dir.toString(), d));
        assertEquals(dir.resolve("prod.conn").toFile(), file);
        Properties back = PropertiesStore.load(file.getPath());
        assertEquals("localhost", back.getProperty("connection.host"));
        assertEquals("5432", back.getProperty("connection.port"));
        assertEquals("backend", back.getProperty("connection.username"));
        // The stored password is encoded, so it is compared only after decoding with the same
        // PasswordEncoder instance.
        assertEquals("secret", PasswordEncoder.getInstance().decode(back.getProperty("connection.password")));
        assertEquals("Default", back.getProperty("connection.schemadisplay"));
        assertEquals("false", back.getProperty("property.queryanalyzerdelete"));
        assertEquals("true", back.getProperty("property.sqlDebugger"));
        // 17 permission keys are written, the same count the panel reports from
        // getServerPermissionsProperties in the next test.
        assertEquals(17, back.stringPropertyNames().stream().filter(k -> k.startsWith("property.")).count());

        DatabaseDialect reloaded = new DatabaseDialect();
        // Copying every read-back key into a new dialect stands for a restart: the second panel
        // sees only what was in the file.
        for (String key : back.stringPropertyNames()) reloaded.setProperty(key, back.getProperty(key));
        ServerPermissionsPanel again = new ServerPermissionsPanel(new ServerConnection(ConnectionMode.EDIT), reloaded);
        again.initValues();
        assertFalse(again.queryAnalyzerDelete.get());
        assertTrue(again.queryAnalyzerSelect.get());
    }

    @Test
    void passwordIsLeftOutUnlessSavingIsOnAndNullArgumentsWriteNothing() throws Exception {
        ConnectionFileStore.saveConnection(dir.toString(), server("dev"));
        Properties back = PropertiesStore.load(dir.resolve("dev.conn").toString());
        // The dialect from server never sets savepassword, so the file records false and the
        // password is written empty.
        assertEquals("false", back.getProperty("connection.savepassword"));
        assertEquals("", back.getProperty("connection.password"));

        // A null folder or a null dialect is passed, and the existsFalse check below shows that no
        // file is written for x.
        ConnectionFileStore.saveConnection(null, server("x"));
        ConnectionFileStore.saveConnection(dir.toString(), null);
        assertNull(ConnectionFileStore.getConnectionFilePath(null, server("x")));
        assertFalse(Files.exists(dir.resolve("x.conn")));
    }

    @Test
    void newServerStartsFromProductionDefaultsAndTheEnvironmentPicksItsProfile() {
        // These license overrides turn off one permission for each environment (production, test,
        // development), so each profile's effect can be seen. The finally block sets them back to
        // null so later tests see the defaults again.
        LicenseBase.set("permission.prod.queryanalyzerddl", false);
        LicenseBase.set("permission.test.allowpkmod", false);
        LicenseBase.set("permission.dev.sqlDebugger", false);
        try {
            ServerConnection connection = new ServerConnection(ConnectionMode.NEW);
            ServerPermissionsPanel panel = new ServerPermissionsPanel(connection, new DatabaseDialect());
            panel.initValues();
            panel.initComponents();
            // A NEW connection starts from the production profile: DDL is off because of the
            // production override, and primary-key changes are on.
            assertEquals(17, panel.getServerPermissionsProperties().size());
            assertFalse(panel.queryAnalyzerDdl.get());
            assertTrue(panel.tableDataEditorPkChanges.get());

            // Setting the server type applies that environment's profile to the open panel: Test
            // turns DDL on and, through its override, primary-key changes off.
            connection.setServerType("Test");
            assertTrue(panel.queryAnalyzerDdl.get());
            assertFalse(panel.tableDataEditorPkChanges.get());

            connection.setServerType("Development");
            assertTrue(panel.tableDataEditorPkChanges.get());
            assertFalse(panel.sqlDebuggerEnabled.get());

            // After removeNotify the assertion shows the panel no longer follows type changes:
            // sqlDebugger keeps its Development value of false after switching to Production.
            panel.removeNotify();
            connection.setServerType("Production");
            assertFalse(panel.sqlDebuggerEnabled.get());
        } finally {
            LicenseBase.set("permission.prod.queryanalyzerddl", null);
            LicenseBase.set("permission.test.allowpkmod", null);
            LicenseBase.set("permission.dev.sqlDebugger", null);
        }
    }

    @Test
    void mountsAreCheckedForDuplicatesAndRenumberedWhenRemoved() throws Exception {
        Properties props = AppContext.getInstance().getConnectionProperties();
        // The mounts live in the application-wide connection properties, so they are cleared first
        // and again at the end so other tests start with no mounts.
        MountedConnectionFolder.clearMountProperties(props);
        MountedConnectionFolder.addMount("team", "/srv/team");

        // Name duplicates are matched without regard to case: "TEAM" clashes with "team".
        Exception dupName = assertThrows(Exception.class, () -> MountedConnectionFolder.addMount("TEAM", "/srv/other"));
        assertTrue(dupName.getMessage().startsWith("Duplicate mount name"));
        Exception dupFolder = assertThrows(Exception.class, () -> MountedConnectionFolder.addMount("other", "/srv/team"));
        assertTrue(dupFolder.getMessage().startsWith("Duplicate folder"));
        // Mounting the application's own connection folder is refused with its own message.
        Exception own = assertThrows(Exception.class, () -> MountedConnectionFolder.addMount("own", AppContext.getConnectionFolder()));
        assertEquals("Connection folder is already mounted.", own.getMessage());

        MountedConnectionFolder.addMount("alpha", "/srv/alpha");
        ArrayList<MountedConnectionFolder> mounts = MountedConnectionFolder.loadMounts(props);
        // alpha is listed first although it was added after team.
        assertEquals("alpha", mounts.get(0).getName());
        assertEquals("/srv/team", MountedConnectionFolder.findMount(props, "team").getFolder());

        MountedConnectionFolder.removeMount("team");
        assertNull(MountedConnectionFolder.findMount(props, "team"));
        // After team is removed the remaining mount is renumbered down to mountConnection1, and no
        // mountConnection2 key is left.
        assertEquals("alpha", props.getProperty("mountConnection1.name"));
        assertNull(props.getProperty("mountConnection2.name"));
        MountedConnectionFolder.clearMountProperties(props);
    }

    @Test
    void connectionResourceOpensOnFirstUseAndClosesAgain() throws Exception {
        // The supplier opens an in-memory H2 database only when getConnection is first called,
        // which is why the resource reports closed before that call.
        ConnectionResource resource = new ConnectionResource(() -> DriverManager.getConnection("jdbc:h2:mem:res"));
        assertTrue(resource.isClosed());
        java.sql.Connection c = resource.getConnection();
        assertTrue(c.isValid(1));
        // A second getConnection returns the same open connection rather than a new one.
        assertEquals(c, resource.getConnection());
        // close closes the underlying connection too, and the resource counts as closed again.
        resource.close();
        assertTrue(c.isClosed());
        assertTrue(resource.isClosed());
    }

    @Test
    void newServerCommandRegistersTheServerInTheTreeAndItIsReadBackAfterARestart() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        QueryAnalyzerFrame[] frame = new QueryAnalyzerFrame[1];
        // The frame is created on the event thread. The action is posted with invokeLater because
        // it opens a modal dialog, and invokeAndWait would block until that dialog closed.
        SwingUtilities.invokeAndWait(() -> frame[0] = Main.createFrame());
        SwingUtilities.invokeLater(() -> new RegisterServerAction().execute(frame[0], null,
                new java.awt.event.ActionEvent(frame[0], java.awt.event.ActionEvent.ACTION_PERFORMED, "TREE_SCHEMA_NEW")));
        ServerRegistrationDialog dialog = null;
        // Polls up to 200 × 50 ms, about 10 seconds, for the registration dialog to be showing.
        for (int i = 0; i < 200 && dialog == null; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof ServerRegistrationDialog && w.isShowing()) dialog = (ServerRegistrationDialog) w;
            Thread.sleep(50);
        }
        ServerRegistrationDialog d = dialog;
        // The file this test expects the dialog to write is deleted in finally so it does not
        // appear in later runs.
        File saved = new File(LicenseAndPaths.connectionsDir, "reg-local.conn");
        try {
            SwingUtilities.invokeAndWait(() -> {
                d.name.setText("reg-local");
                d.database.setText("backend");
                d.user.setText("backend");
                d.password.setText("backend");
                d.environment.setSelectedItem("Test");
                d.save.doClick();
            });
            // An empty invokeAndWait returns only after the events queued ahead of it, including
            // those posted by save, have run, so the tree is read after they have updated it.
            SwingUtilities.invokeAndWait(() -> { });
            CTreeNode root = frame[0].getTreePanel(0).getTree().getRootNode();
            // The new server is expected as the root's last child.
            assertEquals("reg-local", String.valueOf(root.getChildAt(root.getChildCount() - 1)));
            assertEquals("Test", PropertiesStore.load(saved.getPath()).getProperty("connection.servertype"));

            // loadRegistered reads the registrations from the connection folder, which stands for
            // a restart. It checks that the saved password and URL come back.
            ServerNode back = ServerNode.loadRegistered(new File(AppContext.getConnectionFolder())).stream()
                    .filter(c -> "reg-local".equals(c.toString())).findFirst().orElseThrow();
            assertEquals("backend", back.getServerConnection().password);
            // Only the database was typed, so localhost and 5432 in the URL come from the dialog's
            // defaults.
            assertEquals("jdbc:postgresql://localhost:5432/backend", back.getServerConnection().url);
        } finally {
            saved.delete();
            SwingUtilities.invokeAndWait(frame[0]::dispose);
        }
    }

    /**
     * Searches menu 0 of the bar by item text, skipping null entries such as separators. It throws
     * AssertionError if no item has that text.
     */
    static javax.swing.AbstractButton menuItem(QueryAnalyzerFrame frame, String text) {
        javax.swing.JMenu file = frame.getJMenuBar().getMenu(0);
        for (int i = 0; i < file.getItemCount(); i++)
            if (file.getItem(i) != null && text.equals(file.getItem(i).getText())) return file.getItem(i);
        throw new AssertionError(text);
    }

    /**
     * Returns the first showing window that passes the test, checking every 50 ms for up to 200
     * rounds. It throws AssertionError after about 10 seconds.
     */
    static Window showing(java.util.function.Predicate<Window> test) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) if (w.isShowing() && test.test(w)) return w;
            Thread.sleep(50);
        }
        throw new AssertionError("window not shown");
    }

    /**
     * Depth-first search that tests each child before looking inside it, so the first match in
     * component order is returned. It returns null when nothing matches.
     */
    static <T> T find(java.awt.Container root, Class<T> type) {
        for (java.awt.Component c : root.getComponents()) {
            if (type.isInstance(c)) return type.cast(c);
            if (c instanceof java.awt.Container) {
                T found = find((java.awt.Container) c, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    void mountCommandRefusesASecondMountOfTheSameName() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        Properties props = AppContext.getInstance().getConnectionProperties();
        MountedConnectionFolder.clearMountProperties(props);
        // A mount named team exists before the command runs, so entering team again must be
        // refused.
        MountedConnectionFolder.addMount("team", "/srv/team");
        QueryAnalyzerFrame[] frame = new QueryAnalyzerFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = Main.createFrame());
        try {
            // Posted with invokeLater because the click opens a modal input dialog.
            SwingUtilities.invokeLater(() -> menuItem(frame[0], "Mount Connection Folder...").doClick());
            // The name prompt is the dialog that has a text field but no file chooser. A file
            // chooser also contains a text field, so the file-chooser dialog has to be excluded.
            javax.swing.JDialog ask = (javax.swing.JDialog) showing(w -> w instanceof javax.swing.JDialog
                    && find((javax.swing.JDialog) w, javax.swing.JTextField.class) != null && find((javax.swing.JDialog) w, javax.swing.JFileChooser.class) == null);
            SwingUtilities.invokeAndWait(() -> {
                javax.swing.JOptionPane pane = find(ask, javax.swing.JOptionPane.class);
                pane.setInputValue("team");
                // Setting the option pane's value to OK closes the prompt as if OK were clicked,
                // with "team" as the entered name.
                pane.setValue(javax.swing.JOptionPane.OK_OPTION);
            });
            javax.swing.JDialog choose = (javax.swing.JDialog) showing(w -> w instanceof javax.swing.JDialog
                    && find((javax.swing.JDialog) w, javax.swing.JFileChooser.class) != null);
            SwingUtilities.invokeAndWait(() -> {
                javax.swing.JFileChooser chooser = find(choose, javax.swing.JFileChooser.class);
                // The temp directory is not mounted yet, so only the name can trigger the refusal.
                chooser.setSelectedFile(dir.toFile());
                chooser.approveSelection();
            });
            // The error dialog is a different dialog from the prompt: it holds an option pane but
            // no text field.
            javax.swing.JDialog error = (javax.swing.JDialog) showing(w -> w instanceof javax.swing.JDialog && w != ask
                    && find((javax.swing.JDialog) w, javax.swing.JOptionPane.class) != null
                    && find((javax.swing.JDialog) w, javax.swing.JTextField.class) == null);
            Object message = find(error, javax.swing.JOptionPane.class).getMessage();
            assertEquals("Duplicate mount name found.  Please choose a different name.", message);
            SwingUtilities.invokeAndWait(error::dispose);
            // The refused mount added nothing: only the original team mount is loaded.
            assertEquals(1, MountedConnectionFolder.loadMounts(props).size());
        } finally {
            MountedConnectionFolder.clearMountProperties(props);
            SwingUtilities.invokeAndWait(frame[0]::dispose);
        }
    }

    @Test
    void fileMenuRegisterServerOpensTheRegistrationAfterAClickInScriptsAndOffersSqlServerAndRedshift() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        QueryAnalyzerFrame[] frame = new QueryAnalyzerFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = Main.createFrame();
            // Scripts is activated on creation so the menu command is tried while tree 1, not the
            // Servers tree, is active.
            frame[0].activate("Scripts");
        });
        File saved = new File(AppContext.getConnectionFolder(), "w31-ms.conn");
        try {
            assertEquals(1, frame[0].getActiveTreeIndex());
            SwingUtilities.invokeLater(() -> menuItem(frame[0], "Register Server...").doClick());
            ServerRegistrationDialog d = (ServerRegistrationDialog) showing(w -> w instanceof ServerRegistrationDialog);
            assertEquals("Register Server", d.getTitle());
            SwingUtilities.invokeAndWait(() -> {
                // Checks that Redshift is among the offered kinds before SQL Server is picked.
                assertTrue(((javax.swing.DefaultComboBoxModel<ServerType>) d.kind.getModel()).getIndexOf(ServerType.REDSHIFT) >= 0);
                d.kind.setSelectedItem(ServerType.SQLSERVER);
                d.name.setText("w31-ms");
                // Port 1433 and database master end up in the URL in SQL Server's databaseName
                // form checked below.
                d.port.setText("1433");
                d.database.setText("master");
                d.save.doClick();
            });
            ServerNode back = ServerNode.loadRegistered(new File(AppContext.getConnectionFolder())).stream()
                    .filter(c -> "w31-ms".equals(c.toString())).findFirst().orElseThrow();
            assertEquals("jdbc:sqlserver://localhost:1433;databaseName=master", back.getServerConnection().url);
            // the served driver takes the address
            assertTrue(DriverManager.getDriver(back.getServerConnection().url).acceptsURL(back.getServerConnection().url));
        } finally {
            saved.delete();
            SwingUtilities.invokeAndWait(frame[0]::dispose);
        }
    }

    @Test
    void aMountedFolderHoldsItsServersAndItsNewAndDeleteWorkInIt() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        Properties props = AppContext.getInstance().getConnectionProperties();
        MountedConnectionFolder.clearMountProperties(props);
        DatabaseDialect a = server("a");
        // The saved a.conn, with its password kept, is placed in the temp directory and that
        // directory is mounted as w31team, so it should appear as a mounted server.
        a.setProperty("connection.rdbms", "POSTGRES");
        a.setProperty("connection.password", "backend");
        a.setBoolean("connection.savepassword", true);
        ConnectionFileStore.saveConnection(dir.toString(), a);
        MountedConnectionFolder.addMount("w31team", dir.toString());
        QueryAnalyzerFrame[] frame = new QueryAnalyzerFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = Main.createFrame());
        List<String> asked = new ArrayList<>();
        Timer answering = null;
        try {
            com.common.ui.tree.CTree tree = frame[0].getTreePanel(0).getTree();
            CTreeNode root = tree.getRootNode();
            // The mount is expected as the root's last child, holding only a.
            CTreeNode mount = (CTreeNode) root.getChildAt(root.getChildCount() - 1);
            assertEquals("w31team", mount.toString());
            assertEquals(1, mount.getChildCount());
            ServerNode server = (ServerNode) mount.getChildAt(0);
            assertEquals("a", server.toString());
            assertTrue(SchemaTreeTest.names(server).contains("backend"));

            // New... on the mount registers b in its folder, under it
            SwingUtilities.invokeAndWait(() -> {
                frame[0].activate("Servers");
                // Selecting the mount makes TREE_SCHEMA_NEW register the new server in the mount's
                // folder and under the mount node.
                tree.setSelectionPath(new TreePath(mount.getPath()));
            });
            // invokeLater because the command opens the modal registration dialog.
            SwingUtilities.invokeLater(() -> frame[0].getActionHandler().actionPerformed(new ActionEvent(tree, ActionEvent.ACTION_PERFORMED, "TREE_SCHEMA_NEW")));
            ServerRegistrationDialog d = (ServerRegistrationDialog) showing(w -> w instanceof ServerRegistrationDialog);
            SwingUtilities.invokeAndWait(() -> {
                d.name.setText("b");
                d.database.setText("backend");
                d.user.setText("backend");
                d.password.setText("backend");
                d.save.doClick();
            });
            // Lets the events queued by save run before the folder and tree are checked.
            SwingUtilities.invokeAndWait(() -> { });
            // b.conn is expected in the mounted directory, not the application's connection
            // folder.
            assertTrue(dir.resolve("b.conn").toFile().exists());
            assertEquals(2, mount.getChildCount());
            ServerNode b = (ServerNode) mount.getChildAt(1);
            assertEquals("b", b.toString());

            // Delete on b deletes the mount's b.conn
            SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(b.getPath())));
            // The timer answers the confirmation with YES and records its message in asked. It has
            // to be started before the command, because the command blocks in the dialog.
            answering = TreeCommandsTest.answering(javax.swing.JOptionPane.YES_OPTION, asked);
            SwingUtilities.invokeAndWait(() -> frame[0].getActionHandler().actionPerformed(new ActionEvent(tree, ActionEvent.ACTION_PERFORMED, "TREE_SCHEMA_DELETE")));
            assertEquals(List.of("Delete the server registration b?"), asked);
            assertFalse(dir.resolve("b.conn").toFile().exists());
            // Deleting b leaves the other registration in the same folder untouched.
            assertTrue(dir.resolve("a.conn").toFile().exists());
            assertEquals(1, mount.getChildCount());
        } finally {
            // Stopping the timer keeps it from answering dialogs in later tests.
            if (answering != null) answering.stop();
            MountedConnectionFolder.clearMountProperties(props);
            SwingUtilities.invokeAndWait(frame[0]::dispose);
        }
    }
}
