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
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    JOptionPane pane = find(w, JOptionPane.class).get(0);
                    String message = String.valueOf(pane.getMessage());
                    SwingUtilities.invokeAndWait(() -> pane.setValue(option));
                    return message;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + title);
    }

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
        SwingUtilities.invokeAndWait(() -> SchemaCompareDialog.show(frame, registered("pgsrc"), registered("pgtgt"), "backend",
            SchemaSynchronizationLiveTest.SRC, "backend", SchemaSynchronizationLiveTest.TGT));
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
        assertEquals(6, compare.table.getRowCount());
        assertEquals("Change Server...", find(compare.sourcePanel, BrowseButton.class).get(0).getText());

        SelectableObject orders = compare.selection.getSourceSide().getObjects().get(0);
        SwingUtilities.invokeAndWait(() -> orders.setSelected(false));
        compare.selection.getTargetSide().getObjects().get(0).setSelected(true);
        SwingUtilities.invokeLater(() -> compare.handleCommand(CompareController.COMPARE));
        String message = answer("Select Object", JOptionPane.YES_OPTION);
        assertTrue(message.contains("The following object exists in both source and target.") && message.endsWith("\n    " + SchemaSynchronizationLiveTest.SRC + ".orders"), message);
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(orders.isSelected());
        assertEquals(6, compare.table.getRowCount());

        SwingUtilities.invokeAndWait(() -> compare.handleCommand(CompareController.SCRIPT));
        assertTrue(compare.details.getText().contains("CREATE INDEX \"orders_customer\""), compare.details.getText());

        SwingUtilities.invokeAndWait(() -> compare.handleCommand(CompareController.SUMMARY));
        DeploymentPanel summary = null;
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && !find(w, DeploymentPanel.class).isEmpty()) {
                summary = find(w, DeploymentPanel.class).get(0);
            }
        }
        DeploymentPanel panel = summary;
        JButton reportButton = find(panel, JButton.class).stream().filter(b -> "Report".equals(b.getText())).findFirst().get();
        SwingUtilities.invokeLater(reportButton::doClick);
        String report = null;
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
        assertTrue(report.startsWith("Objects selected for deployment\n1) orders\n2) orders.orders_customer_uk\n3) orders.orders_customer\n4) orders_keep\n"), report);
        assertTrue(report.contains("\nAffected objects\t: :\t Referencing or referenced objects\n1) " + SchemaSynchronizationLiveTest.SRC + ".orders\t: :\t"), report);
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
        assertEquals("Choose Server...", find(compare.sourcePanel, BrowseButton.class).get(0).getText());
        Connection sqlite = DriverManager.getConnection("jdbc:sqlite::memory:");
        DatabaseDialect dialect = new DatabaseDialect(ServerType.SQLITE);
        dialect.setProperty("connection.rdbms", "SQLITE");
        CompareController panel = compare;
        SwingUtilities.invokeLater(() -> panel.sourcePanel.loadConnection(dialect, sqlite, null, null));
        assertEquals("The Schema Synchronization Tool does not support SQLITE connection type.", answer("Connection Not Supported", JOptionPane.OK_OPTION));
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(sqlite.isClosed());
        assertFalse(panel.sourceTree.isConnected());
    }
}
