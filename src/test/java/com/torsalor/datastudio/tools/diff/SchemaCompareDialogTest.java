/*
 * Exercises the Schema Compare window end to end against live databases: a PostgreSQL schema pair
 * prepared by SchemaSynchronizationLiveTest, a MariaDB database pair created inside a test, and an
 * in-memory SQLite connection that must be refused. Each test opens the window directly through
 * SchemaCompareDialog.show or through the frame's schema-diff action, then finds its
 * CompareController among the showing windows. It runs commands on the event thread and answers
 * the message boxes they raise from the test thread. The static helpers find, answer and
 * registered are shared with the other tests in this package, and teardown disposes all windows
 * before dropping the schemas.
 */
package com.torsalor.datastudio.tools.diff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;

import fuck.BrowseButton;
import fuck.ConnectionInfo;
import fuck.DatabaseDialect;
import fuck.SelectableObject;
import fuck.ServerType;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Schema Compare window from the start, on two PostgreSQL schemas. */
class SchemaCompareDialogTest {
    private QueryAnalyzerFrame frame;
    private Connection connection;

    @BeforeEach
    void start() throws Exception {
        // The frame is built on the event thread; the JDBC connection opened on the test thread is
        // used to create the source and target schemas before each test and to drop them
        // afterwards.
        SwingUtilities.invokeAndWait(() -> frame = Main.createFrame());
        connection = DriverManager.getConnection("jdbc:postgresql://localhost/backend", "backend", "backend");
        new SchemaSynchronizationLiveTest().schemas(connection);
    }

    @AfterEach
    void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        SchemaSynchronizationLiveTest.drop(connection);
    }

    /**
     * Builds a PostgreSQL connection description whose name appears in the panel borders, as in
     * "Source: pgsrc".
     */
    static ConnectionInfo registered(String name) {
        ConnectionInfo info = new ConnectionInfo(ServerType.POSTGRES);
        info.setProperty("connection.name", name);
        info.setProperty("connection.url", "jdbc:postgresql://localhost/backend");
        info.setProperty("connection.username", "backend");
        info.setProperty("connection.password", "backend");
        return info;
    }

    /** Waits for a dialog of the title, answers it with the option and returns its message. */
    static String answer(String title, int option) throws Exception {
        // Polls up to about ten seconds. Setting the value on the option pane, on the event
        // thread, closes its dialog and releases the code that showed it.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    JOptionPane pane = find(w, JOptionPane.class).get(0);
                    // The message is read before answering, while the pane is still showing.
                    String message = String.valueOf(pane.getMessage());
                    SwingUtilities.invokeAndWait(() -> pane.setValue(option));
                    return message;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + title);
    }

    /**
     * Depth-first walk that checks root itself before its children, in getComponents order, so
     * index 0 is the first match met. It follows only contained components, not separate windows.
     */
    static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    private CompareController open() throws Exception {
        // Source and target are in the same database, SRC and TGT being the two schemas compared.
        SwingUtilities.invokeAndWait(() -> SchemaCompareDialog.show(frame, registered("pgsrc"), registered("pgtgt"), "backend",
            SchemaSynchronizationLiveTest.SRC, "backend", SchemaSynchronizationLiveTest.TGT));
        return shown();
    }

    /**
     * Returns the panel of the first showing compare window, and fails if none is showing.
     */
    private static CompareController shown() {
        for (Window w : Window.getWindows()) {
            if (w instanceof SchemaCompareDialog && w.isShowing()) {
                return ((SchemaCompareDialog) w).getComparePanel();
            }
        }
        throw new AssertionError("no Schema Compare window");
    }

    @Test
    void comparesTwoSchemasAndPicksAnObjectPickedOnOneSideOnTheOther() throws Exception {
        CompareController compare = open();
        assertEquals("Source: pgsrc", ((TitledBorder) compare.sourcePanel.getBorder()).getTitle());
        assertEquals("Target: pgtgt", ((TitledBorder) compare.targetPanel.getBorder()).getTitle());
        // The prepared schemas yield six rows in the comparison table.
        assertEquals(6, compare.table.getRowCount());
        assertEquals("Change Server...", find(compare.sourcePanel, BrowseButton.class).get(0).getText());

        SelectableObject orders = compare.selection.getSourceSide().getObjects().get(0);
        // orders is unselected on the source while the target's first object is selected. Compare
        // then finds an object picked on one side only and asks to pick it on the other, and the
        // YES answer selects orders again.
        SwingUtilities.invokeAndWait(() -> orders.setSelected(false));
        compare.selection.getTargetSide().getObjects().get(0).setSelected(true);
        // invokeLater, because the confirmation box blocks the event thread until answered.
        SwingUtilities.invokeLater(() -> compare.handleCommand(CompareController.COMPARE));
        String message = answer("Select Object", JOptionPane.YES_OPTION);
        // The message ends with the object's schema-qualified name on an indented line.
        assertTrue(message.contains("The following object exists in both source and target.") && message.endsWith("\n    " + SchemaSynchronizationLiveTest.SRC + ".orders"), message);
        // Flushes the events that follow the YES answer before the selection is checked.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(orders.isSelected());
        assertEquals(6, compare.table.getRowCount());

        SwingUtilities.invokeAndWait(() -> compare.handleCommand(CompareController.SCRIPT));
        // The script for the selected objects includes creating the orders_customer index.
        assertTrue(compare.details.getText().contains("CREATE INDEX \"orders_customer\""), compare.details.getText());

        SwingUtilities.invokeAndWait(() -> compare.handleCommand(CompareController.SUMMARY));
        DeploymentPanel summary = null;
        for (Window w : Window.getWindows()) {
            // Summary opens a window holding a DeploymentPanel; the loop keeps the last showing
            // one found.
            if (w.isShowing() && !find(w, DeploymentPanel.class).isEmpty()) {
                summary = find(w, DeploymentPanel.class).get(0);
            }
        }
        DeploymentPanel panel = summary;
        JButton reportButton = find(panel, JButton.class).stream().filter(b -> "Report".equals(b.getText())).findFirst().get();
        SwingUtilities.invokeLater(reportButton::doClick);
        String report = null;
        // Sleeps before each look, for up to about ten seconds, until the Information box appears.
        // It then reads the box's text area and closes it with OK, and the loop ends once the
        // report is read.
        for (int i = 0; i < 100 && report == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && "Information".equals(((JDialog) w).getTitle())) {
                    report = find(w, JTextArea.class).get(0).getText();
                    JOptionPane pane = find(w, JOptionPane.class).get(0);
                    SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
                }
            }
        }
        // Objects are listed numbered: the table first, then its two indexes, then orders_keep.
        assertTrue(report.startsWith("Objects selected for deployment\n1) orders\n2) orders.orders_customer_uk\n3) orders.orders_customer\n4) orders_keep\n"), report);
        assertTrue(report.contains("\nAffected objects\t: :\t Referencing or referenced objects\n1) " + SchemaSynchronizationLiveTest.SRC + ".orders\t: :\t"), report);
    }

    @Test
    void onMariaDbEachSideListsItsDatabasesTablesAndDeployNamesTheTargetDatabase() throws Exception {
        // On MariaDB each side is a database rather than a schema, so the same names serve as
        // database names.
        String src = SchemaSynchronizationLiveTest.SRC, tgt = SchemaSynchronizationLiveTest.TGT;
        try (Connection maria = DriverManager.getConnection("jdbc:mariadb://localhost/backend", "backend", "backend")) {
            // Recreates both databases from scratch: the source gets customers and only_a, the
            // target only customers, leaving one difference.
            SchemaSynchronizationLiveTest.run(maria, "drop database if exists " + src, "create database " + src, "drop database if exists " + tgt,
                "create database " + tgt, "create table " + src + ".customers (id int primary key)", "create table " + src + ".only_a (id int)",
                "create table " + tgt + ".customers (id int primary key)");
            try {
                ConnectionInfo source = new ConnectionInfo(ServerType.MYSQL), target = new ConnectionInfo(ServerType.MYSQL);
                for (ConnectionInfo info : new ConnectionInfo[] {source, target}) {
                    // Each side connects to its own database and is named after it.
                    String database = info == source ? src : tgt;
                    info.setProperty("connection.name", database);
                    info.setProperty("connection.url", "jdbc:mariadb://localhost/" + database);
                    info.setProperty("connection.username", "backend");
                    info.setProperty("connection.password", "backend");
                }
                // The schema arguments are null, so each side lists its database's tables
                // directly.
                SwingUtilities.invokeAndWait(() -> SchemaCompareDialog.show(frame, source, target, src, null, tgt, null));
                CompareController compare = shown();
                // The source tree shows one checkbox per table, in this order.
                assertEquals(List.of("customers", "only_a"), find(compare.sourceTree, javax.swing.JCheckBox.class).stream().map(b -> b.getText())
                    .collect(java.util.stream.Collectors.toList()));
                assertEquals(1, compare.selection.getTargetSide().getObjects().size());
                SwingUtilities.invokeLater(() -> compare.handleCommand(CompareController.DEPLOY));
                // Deploy first asks for confirmation naming the target database, then reports that
                // one statement ran for the one difference.
                assertEquals("Run the deployment script of 1 differences on the target " + tgt + "?", answer("Deploy", JOptionPane.YES_OPTION));
                assertEquals("1 statements run.", answer("Deploy", JOptionPane.OK_OPTION));
                SwingUtilities.invokeAndWait(() -> { });
                // After the deploy the label reads 0 differences.
                assertEquals("0 differences", compare.sourceLabel.getText());
            } finally {
                // finally drops both databases even if an assertion failed.
                SchemaSynchronizationLiveTest.run(maria, "drop database if exists " + src, "drop database if exists " + tgt);
            }
        }
    }

    @Test
    void setupAsksForServersAndAnUnsupportedServerIsRefused() throws Exception {
        // File > Compare Schemas...
        SwingUtilities.invokeAndWait(() -> frame.getActionHandler().actionPerformed(
            new java.awt.event.ActionEvent(frame, java.awt.event.ActionEvent.ACTION_PERFORMED, "TOOLS_SCHEMA_DIFF")));
        CompareController compare = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof SchemaCompareDialog && w.isShowing()) {
                compare = ((SchemaCompareDialog) w).getComparePanel();
            }
        }
        // Opened from the menu with no connections, the browse button offers Choose Server...
        // instead of Change Server....
        assertEquals("Choose Server...", find(compare.sourcePanel, BrowseButton.class).get(0).getText());
        // at the window's first size every button, Summary and Deploy too, lies inside it
        List<String> inside = new ArrayList<>();
        // Each button's bounds are converted into panel coordinates and tagged " off screen" if
        // they fall outside the panel's size. containsAll on the plain names passes only if these
        // five buttons lie fully inside.
        for (JButton button : find(compare, JButton.class)) {
            java.awt.Rectangle r = SwingUtilities.convertRectangle(button.getParent(), button.getBounds(), compare);
            inside.add(button.getText() + (new java.awt.Rectangle(compare.getSize()).contains(r) ? "" : " off screen"));
        }
        assertTrue(inside.containsAll(List.of("Compare", "Script", "Summary", "Deploy", "Options...")), inside.toString());
        // An in-memory SQLite connection with a dialect marked SQLITE, a server type the tool
        // refuses.
        Connection sqlite = DriverManager.getConnection("jdbc:sqlite::memory:");
        DatabaseDialect dialect = new DatabaseDialect(ServerType.SQLITE);
        dialect.setProperty("connection.rdbms", "SQLITE");
        CompareController panel = compare;
        // invokeLater, because loadConnection shows a modal refusal.
        SwingUtilities.invokeLater(() -> panel.sourcePanel.loadConnection(dialect, sqlite, null, null));
        assertEquals("The Schema Synchronization Tool does not support SQLITE connection type.", answer("Connection Not Supported", JOptionPane.OK_OPTION));
        SwingUtilities.invokeAndWait(() -> { });
        // After the refusal the connection is closed and the source tree is left unconnected.
        assertTrue(sqlite.isClosed());
        assertFalse(panel.sourceTree.isConnected());
    }
}
