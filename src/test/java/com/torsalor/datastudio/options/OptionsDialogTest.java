/*
 * Exercises the Options dialog end to end: opening it from the File menu or directly on a page,
 * editing property-grid values, OK saving and running post-save handlers, range validation, and
 * page lookup by display name or tilde path. It also covers the tab-colour and editor settings in
 * the general options, file associations, the charts switch and the editor font. Static helpers
 * search component trees, poll for a showing dialog by title, and find grid rows by name. Dialogs
 * are opened with invokeLater and then polled for from the test thread. Tests that write a
 * preference through Quiz set that key back to null afterwards.
 */
package com.torsalor.datastudio.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.intellij.openapi.options.Configurable;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.mainframe.PostSaveHandler;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;

import fuck.DatabaseDialect;
import fuck.Defaults;
import fuck.ExcelExportSettings;
import fuck.OptionPages;
import fuck.PropertyGridPanel;
import fuck.Quiz;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class OptionsDialogTest {

    /**
     * Depth-first search in child order: each child is tested before its own children are
     * searched, and the first match wins. It returns null if nothing matches.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Polls every 50 ms, at most 200 times (about 10 seconds), for a showing JDialog with exactly
     * this title, and fails the test if none appears.
     */
    static JDialog waitForDialog(String title) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    /**
     * Matches the exact name in column 0 and fails with that name if no row has it.
     */
    static int row(JTable table, String name) {
        for (int r = 0; r < table.getRowCount(); r++) if (name.equals(table.getValueAt(r, 0))) return r;
        throw new AssertionError(name);
    }

    @Test
    void optionsCommandOpensTheDialogOnTheFirstPageAndOkSavesAndRunsTheHandlers() throws Exception {
        // Needs a real display, since the dialog and frame must actually show.
        assumeFalse(GraphicsEnvironment.isHeadless());
        AtomicInteger saved = new AtomicInteger();
        // Counts saves. It is added to the global handler list and always removed in finally so it
        // cannot affect other tests.
        PostSaveHandler handler = saved::incrementAndGet;
        PostSaveHandler.getHandlers().add(handler);
        try {
            // A one-element array lets the event-thread lambda hand the frame back to the test
            // thread.
            QueryAnalyzerFrame[] frame = new QueryAnalyzerFrame[1];
            SwingUtilities.invokeAndWait(() -> frame[0] = Main.createFrame());
            // Posted with invokeLater, so the test thread does not wait on the menu click and can
            // poll for the dialog itself.
            SwingUtilities.invokeLater(() -> {
                javax.swing.JMenu file = frame[0].getJMenuBar().getMenu(0);
                for (int i = 0; i < file.getItemCount(); i++)
                    if (file.getItem(i) != null && "Options...".equals(file.getItem(i).getText())) file.getItem(i).doClick();
            });
            JDialog dialog = waitForDialog("Options");
            List<Object> selected = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                // Records which tree page was selected when the dialog first opened.
                selected.add(find(dialog, JTree.class, t -> true).getSelectionPath().getLastPathComponent().toString());
                JTable table = find(dialog, PropertyGridPanel.class, p -> true).getTable();
                int r = row(table, "Excel Export: Max Cell Length");
                table.editCellAt(r, 1);
                ((JTextField) table.getEditorComponent()).setText("1000");
                // Stopping the edit commits "1000" into the grid; nothing is saved until OK.
                table.getCellEditor().stopCellEditing();
                // Asking to open Options again while it is showing must not add a second dialog,
                // so the count stays 1.
                DatastudioPlatOptions.open(null);
                assertEquals(1, countOptionDialogs());
                find(dialog, AbstractButton.class, b -> "OK".equals(b.getText())).doClick();
            });
            // Waits up to 5 seconds for the post-save handler to run after OK.
            for (int i = 0; i < 100 && saved.get() == 0; i++) Thread.sleep(50);
            assertEquals("General", selected.get(0));
            assertEquals(1, saved.get());
            assertEquals(1000, Quiz.getInt("results.excel.max.length", 0));
            // The saved value is read both under its preference key and through the export
            // settings getter.
            assertEquals(1000, ExcelExportSettings.getMaxCellLength());
            SwingUtilities.invokeAndWait(frame[0]::dispose);
        } finally {
            PostSaveHandler.getHandlers().remove(handler);
            Quiz.set("results.excel.max.length", null);
        }
    }

    /**
     * Counts showing JDialogs titled Options, to check that a second open request adds no new
     * window.
     */
    static int countOptionDialogs() {
        int n = 0;
        for (Window w : Window.getWindows()) if (w.isShowing() && w instanceof JDialog && "Options".equals(((JDialog) w).getTitle())) n++;
        return n;
    }

    @Test
    void numericOptionOutsideItsRangeIsRejectedAndReverts() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // Opens straight onto the Editor page; invokeLater leaves the test thread free to poll.
        SwingUtilities.invokeLater(() -> DatastudioPlatOptions.open(null, "Editor"));
        JDialog dialog = waitForDialog("Options");
        JTable[] table = new JTable[1];
        JTextField[] field = new JTextField[1];
        SwingUtilities.invokeAndWait(() -> {
            table[0] = find(dialog, PropertyGridPanel.class, p -> true).getTable();
            table[0].editCellAt(row(table[0], "Tab Size"), 1);
            field[0] = (JTextField) table[0].getEditorComponent();
            field[0].setText("150");
        });
        // Committing 150 raises the Property Editor error dialog, so it is posted with invokeLater
        // and the test waits for that dialog instead.
        SwingUtilities.invokeLater(() -> table[0].getCellEditor().stopCellEditing());
        JDialog error = waitForDialog("Property Editor");
        JOptionPane pane = find(error, JOptionPane.class, p -> true);
        // The allowed range is 1 to 100, so 150 is rejected.
        assertEquals("The value must be an integer between 1 and 100", pane.getMessage());
        SwingUtilities.invokeAndWait(error::dispose);
        // After the error is dismissed, waits up to 5 seconds for editing to end.
        for (int i = 0; i < 100 && table[0].isEditing(); i++) Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> {
            // Both the editor text and the cell value revert to 4; the value is read through
            // Number because only its long value is checked.
            assertEquals("4", field[0].getText());
            assertEquals(4L, ((Number) table[0].getValueAt(row(table[0], "Tab Size"), 1)).longValue());
            find(dialog, AbstractButton.class, b -> "Cancel".equals(b.getText())).doClick();
        });
        // Cancel leaves the tab size key unset.
        assertNull(Quiz.getProperty("editor.tabsize"));
    }

    @Test
    void pagesAreFoundByDisplayNameOrByTheirTildePath() {
        // Page 1 is the Editor composite and its first child is Fonts; page 2 holds the Query
        // Analyzer pages.
        Configurable[] pages = OptionPages.create();
        Configurable editor = pages[1];
        Configurable fonts = ((Configurable.Composite) editor).getConfigurables()[0];
        // Lookup accepts a full path from the given root, a bare descendant name, or the root's
        // own name. A path whose first segment names another root gives null.
        assertSame(fonts, DatastudioPlatOptions.find(editor, "Editor~Fonts"));
        assertSame(fonts, DatastudioPlatOptions.find(editor, "Fonts"));
        assertSame(editor, DatastudioPlatOptions.find(editor, "Editor"));
        assertNull(DatastudioPlatOptions.find(editor, "General~Fonts"));
        assertNotNull(DatastudioPlatOptions.find(pages[2], "Query Analyzer~DB2 - iSeries"));

        Configurable leafA = page("A"), c = page("C");
        Configurable a = page("A", page("B", leafA, c));
        // The path is followed segment by segment, so the inner page that is also named A does not
        // stop it reaching C under B.
        assertSame(c, DatastudioPlatOptions.find(a, "A~B~C"));
    }

    static Configurable page(String name, Configurable... children) {
        return new TestPage(name, children);
    }

    /**
     * A minimal page with a name and children, no component, and nothing ever modified, used only
     * for lookup tests.
     */
    static final class TestPage implements Configurable, Configurable.Composite {
        final String name;
        final Configurable[] children;

        TestPage(String name, Configurable[] children) {
            this.name = name;
            this.children = children;
        }

        public String getDisplayName() {
            return name;
        }

        public Configurable[] getConfigurables() {
            return children;
        }

        public javax.swing.JComponent createComponent() {
            return null;
        }

        public boolean isModified() {
            return false;
        }

        public void apply() {
        }

        public void reset() {
        }
    }

    @Test
    void generalOptionsPickTheTabColourByEnvironmentAndFallBackToDefaults() {
        DatabaseDialect d = new DatabaseDialect();
        // With no connection, or a connection that sets no colour properties, there is no tab
        // colour.
        assertNull(GeneralOptions.getTabColor(null));
        assertNull(GeneralOptions.getTabColor(d));
        d.setProperty("connection.servertype", "Production");
        // A Production server type falls back to the default production colour.
        assertEquals(Defaults.PRODUCTION_TAB_COLOR, GeneralOptions.getTabColor(d));
        Quiz.set("highlight.production.tab", "#010203");
        // The global highlight key overrides that default; it is cleared right after so the next
        // check sees only the connection's own colour.
        assertEquals(new Color(1, 2, 3), GeneralOptions.getTabColor(d));
        Quiz.set("highlight.production.tab", null);
        d.setProperty("connection.tabcolor", "#0000ff");
        // A connection's own tab colour wins even though its server type is Production.
        assertEquals(Color.BLUE, GeneralOptions.getTabColor(d));

        // The history lines setting defaults to 3000.
        assertEquals(3000, GeneralOptions.getHistoryMessageLines());
        GeneralOptions.setGeneralEditorPopupWidth(640);
        assertEquals(640, GeneralOptions.getGeneralEditorPopupWidth());
        // Clears the popup width the setter above stored under this key.
        Quiz.set("editor.popup.width", null);
    }

    @Test
    void fileAssociationsAreANoOpOnLinux() {
        // Runs only where the OS is neither Windows nor Mac.
        assumeFalse(fuck.OsUtil.isWindows() || fuck.OsUtil.isMac());
        assertFalse(FileAssociationsLogic.isSupported());
        FileAssociationsLogic.addAssociation(FileAssociationsLogic.EXT_SQL, "SQL script");
        // Adding an association has no visible effect here: the extension still reports as not
        // associated, and applying runs without throwing.
        assertFalse(FileAssociationsLogic.isAssociated(FileAssociationsLogic.EXT_SQL));
        FileAssociationsLogic.applyFileAssoications();
    }

    /** Opens Options on the page, does the work on the event thread, clicks OK and waits till the dialog is done. */
    static void okOptions(String page, java.util.function.Consumer<JDialog> work) throws Exception {
        // invokeLater leaves the test thread free to poll for the dialog.
        SwingUtilities.invokeLater(() -> DatastudioPlatOptions.open(null, page));
        JDialog dialog = waitForDialog("Options");
        SwingUtilities.invokeAndWait(() -> {
            work.accept(dialog);
            find(dialog, AbstractButton.class, b -> "OK".equals(b.getText())).doClick();
        });
        // The empty invokeAndWait lets events posted by the OK click run before the caller checks
        // saved values.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    void withChartsEnabledOffANewQueryWindowHasNoChartTab() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // An in-memory SQLite database with one table and one row, so the query below returns
        // results and the result tabs are built.
        try (java.sql.Connection db = java.sql.DriverManager.getConnection("jdbc:sqlite::memory:"); java.sql.Statement st = db.createStatement()) {
            st.execute("CREATE TABLE vpo_sales (region TEXT, amount INTEGER)");
            st.execute("INSERT INTO vpo_sales VALUES ('East', 10)");
            okOptions("Charts", dialog -> {
                JTable table = find(dialog, PropertyGridPanel.class, p -> true).getTable();
                // Sets the value straight into the grid cell without an editor, then OK saves it.
                table.setValueAt(Boolean.FALSE, row(table, "Charts Enabled"), 1);
            });
            List<Integer> tabs = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                // Built, filled and executed on the event thread after the option is saved, so it
                // sees charts turned off.
                com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings query = new com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings("vpo", db);
                query.setText("SELECT region, amount FROM vpo_sales");
                query.execute();
                // Takes the first tabbed pane found inside the query's component tree as the
                // results pane.
                javax.swing.JTabbedPane results = find(query, javax.swing.JTabbedPane.class, t -> true);
                tabs.add(results.indexOfTab("Pivot Grid"));
                tabs.add(results.indexOfTab("Chart"));
            });
            assertEquals("false", Quiz.getProperty("chart.enabled"));
            // The Pivot Grid tab is still present, while the Chart tab is missing (-1).
            assertFalse(tabs.get(0) < 0);
            assertEquals(-1, tabs.get(1));
        } finally {
            Quiz.set("chart.enabled", null);
        }
    }

    @Test
    void theEditorFontSetOnTheEditorPageIsSavedWhenTheFontsPageWasVisited() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        try {
            okOptions("Editor", dialog -> {
                JTable table = find(dialog, PropertyGridPanel.class, p -> true).getTable();
                // The font is set on the Editor page first; the Fonts page is then opened before
                // OK.
                table.setValueAt(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 18), row(table, "Editor Font"), 1);
                JTree tree = find(dialog, JTree.class, t -> true);
                // getRowCount is read again on every pass, so rows revealed by expandRow are
                // walked too and the nested Fonts page gets selected.
                for (int r = 0; r < tree.getRowCount(); r++) {
                    tree.expandRow(r);
                    if ("Fonts".equals(tree.getPathForRow(r).getLastPathComponent().toString())) {
                        tree.setSelectionRow(r);
                    }
                }
            });
            // The font is stored as family, style and size joined by hyphens.
            assertEquals("Monospaced-PLAIN-18", Quiz.getProperty("editor.font"));
        } finally {
            Quiz.set("editor.font", null);
        }
    }
}
