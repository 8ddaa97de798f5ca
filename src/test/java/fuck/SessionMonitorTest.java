package fuck;

import static org.junit.jupiter.api.Assertions.*;

import com.jidesoft.grid.TreeTableModel;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The Redshift session monitor, opened from a Redshift server's popup in the started window; the
 * server's STV_SESSIONS and STV_RECENTS are tables of an SQLite database.
 */
class SessionMonitorTest {
    /**
     * Flattens the tree model into "level:column0/column1" strings, so a database group row at
     * level 0 with an empty second column reads "0:dev (2)/null".
     */
    static List<String> rows(TreeTableModel model) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < model.getRowCount(); i++) {
            rows.add(model.getLevel(i) + ":" + model.getValueAt(i, 0) + "/" + model.getValueAt(i, 1));
        }
        return rows;
    }

    @Test
    void sessionsGroupedAsTheSettingsSayRegroupedByAButtonWithTheSelectedSessionsQueries() throws Exception {
        // The in-memory database exists only while this connection is open, which is why it is
        // closed last in the finally block.
        Connection server = DriverManager.getConnection("jdbc:sqlite::memory:");
        try (Statement st = server.createStatement()) {
            st.execute("CREATE TABLE stv_sessions (process INT, user_name TEXT, db_name TEXT, starttime TEXT)");
            st.execute("CREATE TABLE stv_recents (pid INT, status TEXT, starttime TEXT, duration INT, query TEXT)");
            // Session 101's user name carries a trailing space, yet the assertions below expect it
            // shown as ann and grouped with session 103.
            st.execute("INSERT INTO stv_sessions VALUES (101, 'ann ', 'dev', '2026-01-01 10:00'), (102, 'bob', 'dev', '2026-01-01 11:00'),"
                    + " (103, 'ann', 'prod', '2026-01-01 12:00')");
            // Both recent queries belong to process 102, so selecting session 102 must yield two
            // detail rows; the assertions expect the Running query first.
            st.execute("INSERT INTO stv_recents VALUES (102, 'Running', '2026-01-01 11:05', 7, 'select 1'), (102, 'Done', '2026-01-01 11:01', 3, 'select 0')");
        }
        // The returned file holds the registered connection and is deleted in the finally block.
        java.io.File conn = ServerPopup.register("p21rs", ServerType.REDSHIFT, "host", "localhost", "database", "dev", "username", "u");
        LicenseBase.getProperties().setProperty("dbatools.redshift.session.groupby", "GROUP_COL_DATABASE");
        LicenseBase.getProperties().setProperty("dbatools.redshift.session.autorefresh", "true");
        // One-element arrays let the lambdas below reach values assigned outside them, since
        // captured locals must be effectively final.
        QueryAnalyzerFrame[] frame = {ServerPopup.start()};
        try {
            ServerNode node = ServerPopup.server(frame[0], "p21rs");
            // Attaches the SQLite connection to the server node, so the monitor queries it rather
            // than connecting to the registered host.
            node.setConnection(new DatabaseDialect(ServerType.REDSHIFT), server, "dev");
            JMenuItem[] item = {ServerPopup.item(frame[0], node, "DBATOOLS_SESSIONS")};
            SwingUtilities.invokeAndWait(item[0]::doClick);
            RedshiftSessionPanel[] panel = {null};
            // Picks the showing dialog whose first content component is the session panel; if none
            // matches, panel stays null and the checks below fail.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof RedshiftSessionPanel) {
                    panel[0] = (RedshiftSessionPanel) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
            SwingUtilities.invokeAndWait(() -> {
                RedshiftSessionPanel p = panel[0];
                // grouped by database, as the settings said; Redshift has no auto-refresh
                assertEquals(List.of("0:dev (2)/null", "1:101/ann", "1:102/bob", "0:prod (1)/null", "1:103/ann"), rows(p.getSessionTreePanel().getModel()));
                assertFalse(p.isRefreshEnabled());
                assertFalse(p.colorStatusCheckBox.isEnabled());
                // Switching to the user grouping regroups the same three sessions: ann (2) holds
                // 101 and 103, and bob (1) holds 102.
                p.groupByOptions.get("GROUP_COL_AUTH_ID").button.doClick();
                assertEquals(List.of("0:ann (2)/null", "1:101/ann", "1:103/ann", "0:bob (1)/null", "1:102/bob"), rows(p.getSessionTreePanel().getModel()));
                // Row 4 of the user grouping is "1:102/bob", so selecting it loads process 102's
                // two recent queries into the detail table.
                p.getSessionTreePanel().getMainTable().setRowSelectionInterval(4, 4);
                assertEquals(2, p.getSessionDetailPanel().getMainTable().getRowCount());
                assertEquals("select 1", p.getSessionDetailPanel().getMainTable().getValueAt(0, 3));
                // Column 4 of the selected session's row is expected to show the Running query's
                // start time, not the session's own start time from stv_sessions.
                assertEquals("2026-01-01 11:05", p.getSessionTreePanel().getModel().getValueAt(4, 4));
                // With no grouping, every session becomes a level-0 row in process order, with no
                // group labels.
                p.groupByOptions.get("GROUP_NONE").button.doClick();
                assertEquals(List.of("0:101/ann", "0:102/bob", "0:103/ann"), rows(p.getSessionTreePanel().getModel()));
                SwingUtilities.getWindowAncestor(p).dispose();
            });
            // An empty task drains the events queued by dispose, including the window-closed
            // handling that stores the settings, before the properties are read.
            SwingUtilities.invokeAndWait(() -> { }); // the window's closed event keeps the settings
            assertEquals("GROUP_NONE", LicenseBase.getProperties().getProperty("dbatools.redshift.session.groupby"));
            assertEquals("true", LicenseBase.getProperties().getProperty("dbatools.redshift.session.autorefresh")); // kept as loaded, though not run
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
            conn.delete();
            server.close();
        }
    }

    @Test
    void theRefreshLoopRefreshesWhileOnAndEndsWhenInterrupted() throws Exception {
        AtomicInteger refreshed = new AtomicInteger();
        RefreshSettings settings = new RefreshSettings(() -> {
            // The assertion runs before the increment, so a refresh off the event thread leaves
            // the count at zero and the later assertTrue fails.
            assertTrue(SwingUtilities.isEventDispatchThread());
            refreshed.incrementAndGet();
        });
        // An interval of zero keeps the loop from waiting between passes, so a refresh follows
        // soon after enabling.
        settings.intervalSeconds = 0;
        Thread loop = new Thread(new RefreshLoop(settings));
        loop.start();
        // Sleeping and then draining the event queue lets any refresh posted while disabled run
        // first, so a zero count shows that none was posted.
        Thread.sleep(200);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(0, refreshed.get());
        settings.enabled = true;
        // Polls up to 100 times at 20 ms, which allows about two seconds for the first refresh.
        for (int i = 0; i < 100 && refreshed.get() == 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(refreshed.get() > 0);
        // Interrupting is the only way the loop is ended; join waits up to two seconds before the
        // liveness check.
        loop.interrupt();
        loop.join(2000);
        assertFalse(loop.isAlive());
    }
}
