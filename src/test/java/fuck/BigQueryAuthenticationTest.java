/*
 * Exercises the sign-in panel of the server registration dialog and its remember-me setting. The
 * first test drives the real Swing dialog on the event thread and is skipped when no display
 * exists; it checks that the panel joins a tabbed pane only while ServerType.BIGQUERY is chosen
 * and that saving writes the unticked box into the connection file. The second test builds panels
 * directly and checks how remember-me is set from the server settings, copied between panels and
 * forced off by the application-wide disable.save.password setting.
 */
package fuck;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

/** The BigQuery sign-in status of a server's registration (the sign-in service is a stand-in: nobody is signed in). */
class BigQueryAuthenticationTest {
    /**
     * JUnit gives each test a fresh temporary directory; the dialog saves its connection files
     * there.
     */
    @TempDir
    Path dir;

    @Test
    void registeringABigQueryServerShowsTheSignInStatusAndSavesRememberMe() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // invokeAndWait runs the dialog steps on the Swing event thread and returns only after
        // they finish, so the file read that follows sees the save.
        SwingUtilities.invokeAndWait(() -> {
            ServerRegistrationDialog d = new ServerRegistrationDialog(null, dir.toString());
            try {
                BigQueryAuthenticationPanel auth = d.bigQueryAuth;
                // Until the BigQuery kind is chosen, the panel has no JTabbedPane ancestor,
                // meaning it is not shown.
                assertNull(SwingUtilities.getAncestorOfClass(JTabbedPane.class, auth));
                d.kind.setSelectedItem(ServerType.BIGQUERY);
                assertNotNull(SwingUtilities.getAncestorOfClass(JTabbedPane.class, auth));
                assertTrue(auth.statusArea.getText().startsWith("You will be prompted to authenticate"));
                assertFalse(auth.logoutButton.isVisible());
                assertTrue(auth.isRememberMe());
                auth.logoutButton.doClick();
                assertFalse(auth.logoutButton.isVisible());
                auth.rememberMeCheckBox.setSelected(false);
                d.name.setText("p20-bq");
                // Switching to another kind and back removes and re-adds the panel; the unticked
                // box must survive that round trip to be saved as false.
                d.kind.setSelectedItem(ServerType.POSTGRES);
                assertNull(SwingUtilities.getAncestorOfClass(JTabbedPane.class, auth));
                d.kind.setSelectedItem(ServerType.BIGQUERY);
                d.save.doClick();
            } finally {
                // Disposing in finally closes the window even when an assertion fails.
                d.dispose();
            }
        });
        // The saved file is named after the server name typed above plus ".conn".
        Properties saved = PropertiesStore.load(dir.resolve("p20-bq.conn").toString());
        assertEquals("false", saved.getProperty("property.bigquery.saveCredential"));
        assertEquals("BIGQUERY", saved.getProperty("connection.rdbms"));
    }

    @Test
    void rememberMeFollowsTheServerSettingUnlessSavingIsDisabled() {
        DatabaseDialect settings = new DatabaseDialect(ServerType.BIGQUERY);
        settings.setBoolean("property.bigquery.saveCredential", false);
        BigQueryAuthenticationPanel panel = new BigQueryAuthenticationPanel(new ServerConnection(ConnectionMode.EDIT), settings);
        panel.initValues();
        assertFalse(panel.isRememberMe());
        BigQueryAuthenticationPanel other = new BigQueryAuthenticationPanel(new ServerConnection(ConnectionMode.NEW), new DatabaseDialect());
        other.initValues();
        // A new connection with default settings starts with remember-me ticked, and loadSettings
        // copies that onto the panel whose own setting was false.
        panel.loadSettings(other);
        assertTrue(panel.isRememberMe());
        AppSettings.set("disable.save.password", true);
        try {
            other.initValues();
            assertFalse(other.isRememberMe());
            assertFalse(other.rememberMeCheckBox.isEnabled());
        } finally {
            // Resetting the setting to null in finally keeps disabled saving from reaching later
            // tests.
            AppSettings.set("disable.save.password", null);
        }
    }
}
