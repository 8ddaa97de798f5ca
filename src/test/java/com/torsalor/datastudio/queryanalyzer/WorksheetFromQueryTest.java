/*
 * Opens a query result from the Pivot Grid tab in a worksheet window, places fields on its
 * shelves, shows a chart, colours marks by a field, then saves and reopens the worksheet. A second
 * test creates a calculated field through a field's context menu and its dialog and checks the
 * value it computes. Window work runs on the EDT, while the dialog test polls from the test thread
 * until the dialog shows. Components are found by depth-first searches of the component tree.
 */
package com.torsalor.datastudio.queryanalyzer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.ShelfStore;

import fuck.Worksheet;
import fuck.WorksheetPanel;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class WorksheetFromQueryTest {
    /**
     * Reduces a list of fields to their names so that saved and reopened shelves can be compared
     * as plain lists.
     */
    private static List<String> names(List<DataField> fields) {
        return fields.stream().map(DataField::getName).collect(Collectors.toList());
    }

    @Test
    void aQueryResultOpensInAWorksheetWhoseShelvesArePivotedChartedSavedAndReopened() throws Exception {
        try (Connection db = DriverManager.getConnection("jdbc:sqlite::memory:"); Statement st = db.createStatement()) {
            st.execute("CREATE TABLE p17_sales (region TEXT, product TEXT, sales REAL)");
            st.execute("INSERT INTO p17_sales VALUES ('East', 'a', 10), ('West', 'b', 5), ('East', 'c', 7)");
            SwingUtilities.invokeAndWait(() -> {
                QueryAnalyzerSettings query = new QueryAnalyzerSettings("p17", db);
                query.setText("SELECT region, product, sales FROM p17_sales");
                query.execute();
                JTabbedPane tabs = PivotGridTabTest.tabs(query);
                // Opening the worksheet returns its studio window, which the finally block
                // disposes whether or not an assertion fails.
                StudioWindow window = ((PivotTablePane) tabs.getComponentAt(tabs.indexOfTab("Pivot Grid"))).openWorksheet();
                try {
                    WorksheetPanel panel = ((Worksheet) window.getContent()).getPanel();
                    ShelfStore store = panel.getShelfStore();
                    DataField region = window.getDataSource().getFieldFactory().getField("region");
                    DataField sales = window.getDataSource().getFieldFactory().getField("sales");
                    // Of the query's columns, the numeric sales becomes a measure and the text
                    // region does not.
                    assertTrue(sales.isMeasure() && !region.isMeasure());
                    store.getRowItems().add(region);
                    store.getColumnItems().add(sales);
                    // Region on rows and sales on columns give one row for each distinct region,
                    // East and West, so the refreshed pivot table has two rows.
                    panel.getModel().applyChanges(false);
                    panel.refreshGrid();
                    assertEquals(2, panel.getPivotTable().getRowCount());
                    panel.showChart();
                    assertTrue(panel.isChartShown());

                    DataField product = window.getDataSource().getFieldFactory().getField("product");
                    // Dropping product on the mark shelf makes it the colour field and adds
                    // exactly one legend.
                    find(panel, fuck.MarkDropShelf.class).dropFields(List.of(new fuck.FieldLabel(product)));
                    assertEquals("product", panel.getMarkStore().getColorField().getName());
                    assertEquals(1, panel.getDeckManager().getLegends().size());

                    File file = File.createTempFile("p17_sheet", ".xml");
                    // The reopened worksheet must show the same row shelf, column shelf and colour
                    // field as the one that was saved.
                    window.saveWorksheet(file);
                    WorksheetPanel reopened = window.openWorksheet(file).getPanel();
                    assertEquals(List.of("region"), names(reopened.getShelfStore().getRowItems()));
                    assertEquals(List.of("sales"), names(reopened.getShelfStore().getColumnItems()));
                    assertEquals("product", reopened.getMarkStore().getColorField().getName());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    window.dispose();
                }
            });
        }
    }

    /**
     * Depth-first search that returns the first component of the given type, checking each
     * component before its children, or null when there is none.
     */
    private static <T extends java.awt.Component> T find(java.awt.Container in, Class<T> type) {
        for (java.awt.Component c : in.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            T inner = c instanceof java.awt.Container ? find((java.awt.Container) c, type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * The same depth-first walk, looking for a button whose text is exactly "OK".
     */
    private static javax.swing.JButton ok(java.awt.Container in) {
        for (java.awt.Component c : in.getComponents()) {
            javax.swing.JButton inner = c instanceof javax.swing.JButton && "OK".equals(((javax.swing.JButton) c).getText()) ? (javax.swing.JButton) c
                : c instanceof java.awt.Container ? ok((java.awt.Container) c) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    void aCalculatedFieldMadeFromADimensionsFieldMenuIsComputedOnEachRow() throws Exception {
        try (Connection db = DriverManager.getConnection("jdbc:sqlite::memory:"); Statement st = db.createStatement()) {
            st.execute("CREATE TABLE p15_ab (name TEXT, a INTEGER, b INTEGER)");
            st.execute("INSERT INTO p15_ab VALUES ('x', 2, 3)");
            StudioWindow[] window = new StudioWindow[1];
            javax.swing.JMenuItem[] create = new javax.swing.JMenuItem[1];
            SwingUtilities.invokeAndWait(() -> {
                QueryAnalyzerSettings query = new QueryAnalyzerSettings("p15", db);
                query.setText("SELECT name, a, b FROM p15_ab");
                query.execute();
                JTabbedPane tabs = PivotGridTabTest.tabs(query);
                window[0] = ((PivotTablePane) tabs.getComponentAt(tabs.indexOfTab("Pivot Grid"))).openWorksheet();
                window[0].getDataPane().getList().setSelectedIndex(2);
                // The context menu's fourth component is a submenu; the entry third from its end
                // is a further submenu whose first item, as checked below, creates a calculated
                // field.
                javax.swing.JMenu field = (javax.swing.JMenu) new com.torsalor.bistudio.FieldContextMenu(window[0]).getComponent(3);
                javax.swing.JMenu menu = (javax.swing.JMenu) field.getMenuComponent(field.getMenuComponentCount() - 3);
                create[0] = menu.getItem(0);
            });
            assertEquals("Calculated Field...", create[0].getText());
            // The click is queued with invokeLater rather than invokeAndWait, which leaves this
            // thread free to look for the dialog every 50 ms, for up to about five seconds.
            SwingUtilities.invokeLater(create[0]::doClick);
            javax.swing.JDialog dialog = null;
            for (int i = 0; i < 100 && dialog == null; i++) {
                Thread.sleep(50);
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w instanceof com.torsalor.bistudio.calcField.CalcFieldDialog && w.isShowing()) {
                        dialog = (javax.swing.JDialog) w;
                    }
                }
            }
            javax.swing.JDialog shown = dialog;
            SwingUtilities.invokeAndWait(() -> {
                // The formula multiplies columns a and b, the new field is named C1, and OK
                // confirms it.
                find(shown.getContentPane(), javax.swing.JTextArea.class).setText("[a]*[b]");
                find(shown.getContentPane(), javax.swing.JTextField.class).setText("C1");
                ok(shown.getContentPane()).doClick();
            });
            SwingUtilities.invokeAndWait(() -> {
                try {
                    DataField c1 = window[0].getDataSource().getFieldFactory().getField("C1");
                    assertTrue(c1.isMeasure() && c1.isCalculated());
                    // The only source row has a = 2 and b = 3, so C1 gives 2 × 3 = 6.0 for that
                    // row.
                    assertEquals(6.0, ((Number) c1.getValueAt(c1.getFieldFactory().getModel(), 0)).doubleValue());
                } finally {
                    window[0].dispose();
                }
            });
        }
    }
}
