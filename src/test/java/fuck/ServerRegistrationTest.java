package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerRegistrationTest {
    @TempDir
    Path dir;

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
        ServerPermissionsPanel panel = new ServerPermissionsPanel(new ServerConnection(ConnectionMode.EDIT), d);
        panel.initValues();
        panel.initComponents();
        panel.queryAnalyzerDelete.setValue(false);
        panel.apply(d);

        ConnectionFileStore.saveConnection(dir.toString(), d);

        File file = new File(ConnectionFileStore.getConnectionFilePath(dir.toString(), d));
        assertEquals(dir.resolve("prod.conn").toFile(), file);
        Properties back = PropertiesStore.load(file.getPath());
        assertEquals("localhost", back.getProperty("connection.host"));
        assertEquals("5432", back.getProperty("connection.port"));
        assertEquals("backend", back.getProperty("connection.username"));
        assertEquals("secret", PasswordEncoder.getInstance().decode(back.getProperty("connection.password")));
        assertEquals("Default", back.getProperty("connection.schemadisplay"));
        assertEquals("false", back.getProperty("property.queryanalyzerdelete"));
        assertEquals("true", back.getProperty("property.sqlDebugger"));
        assertEquals(17, back.stringPropertyNames().stream().filter(k -> k.startsWith("property.")).count());

        DatabaseDialect reloaded = new DatabaseDialect();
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
        assertEquals("false", back.getProperty("connection.savepassword"));
        assertEquals("", back.getProperty("connection.password"));

        ConnectionFileStore.saveConnection(null, server("x"));
        ConnectionFileStore.saveConnection(dir.toString(), null);
        assertNull(ConnectionFileStore.getConnectionFilePath(null, server("x")));
        assertFalse(Files.exists(dir.resolve("x.conn")));
    }

    @Test
    void newServerStartsFromProductionDefaultsAndTheEnvironmentPicksItsProfile() {
        LicenseBase.set("permission.prod.queryanalyzerddl", false);
        LicenseBase.set("permission.test.allowpkmod", false);
        LicenseBase.set("permission.dev.sqlDebugger", false);
        try {
            ServerConnection connection = new ServerConnection(ConnectionMode.NEW);
            ServerPermissionsPanel panel = new ServerPermissionsPanel(connection, new DatabaseDialect());
            panel.initValues();
            panel.initComponents();
            assertEquals(17, panel.getServerPermissionsProperties().size());
            assertFalse(panel.queryAnalyzerDdl.get());
            assertTrue(panel.tableDataEditorPkChanges.get());

            connection.setServerType("Test");
            assertTrue(panel.queryAnalyzerDdl.get());
            assertFalse(panel.tableDataEditorPkChanges.get());

            connection.setServerType("Development");
            assertTrue(panel.tableDataEditorPkChanges.get());
            assertFalse(panel.sqlDebuggerEnabled.get());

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
        MountedConnectionFolder.clearMountProperties(props);
        MountedConnectionFolder.addMount("team", "/srv/team");

        Exception dupName = assertThrows(Exception.class, () -> MountedConnectionFolder.addMount("TEAM", "/srv/other"));
        assertTrue(dupName.getMessage().startsWith("Duplicate mount name"));
        Exception dupFolder = assertThrows(Exception.class, () -> MountedConnectionFolder.addMount("other", "/srv/team"));
        assertTrue(dupFolder.getMessage().startsWith("Duplicate folder"));
        Exception own = assertThrows(Exception.class, () -> MountedConnectionFolder.addMount("own", AppContext.getConnectionFolder()));
        assertEquals("Connection folder is already mounted.", own.getMessage());

        MountedConnectionFolder.addMount("alpha", "/srv/alpha");
        ArrayList<MountedConnectionFolder> mounts = MountedConnectionFolder.loadMounts(props);
        assertEquals("alpha", mounts.get(0).getName());
        assertEquals("/srv/team", MountedConnectionFolder.findMount(props, "team").getFolder());

        MountedConnectionFolder.removeMount("team");
        assertNull(MountedConnectionFolder.findMount(props, "team"));
        assertEquals("alpha", props.getProperty("mountConnection1.name"));
        assertNull(props.getProperty("mountConnection2.name"));
        MountedConnectionFolder.clearMountProperties(props);
    }

    @Test
    void connectionResourceOpensOnFirstUseAndClosesAgain() throws Exception {
        ConnectionResource resource = new ConnectionResource(() -> DriverManager.getConnection("jdbc:h2:mem:res"));
        assertTrue(resource.isClosed());
        java.sql.Connection c = resource.getConnection();
        assertTrue(c.isValid(1));
        assertEquals(c, resource.getConnection());
        resource.close();
        assertTrue(c.isClosed());
        assertTrue(resource.isClosed());
    }
}
