/*
 * Runs a query against an in-memory SQLite table, opens the query window's "Pivot Grid" tab and
 * checks the totals it shows before and after a saved layout is loaded, then summarizes a selected
 * header cell. The static tabs helper is also called by the other query-window tests to reach a
 * window's tabbed pane.
 */
package com.torsalor.datastudio.queryanalyzer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fuck.PivotComponent;
import fuck.SummaryTableModel;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PivotGridTabTest {
    /**
     * Depth-first search that returns the first JTabbedPane it meets, checking a container's own
     * children before descending, or null when there is none below the container. A subtree that
     * holds a match is searched twice, once to test and once to return.
     */
    static JTabbedPane tabs(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof JTabbedPane) {
                return (JTabbedPane) c;
            }
            if (c instanceof Container && tabs((Container) c) != null) {
                return tabs((Container) c);
            }
        }
        return null;
    }

    /**
     * Collects one column of a table, top row to bottom, so that whole columns can be compared as
     * lists.
     */
    private static List<Object> column(JTable table, int column) {
        List<Object> values = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            values.add(table.getValueAt(row, column));
        }
        return values;
    }

    @Test
    void aQueryResultIsPivotedInThePivotGridTab() throws Exception {
        // The layout uses the XML form of java.util.Properties, putting region on rows, year on
        // columns and sales in the data area; the finally block deletes the file.
        File layout = File.createTempFile("p19_layout", ".xml");
        Files.writeString(layout.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n"
            + "<properties><entry key=\"rows\">region</entry><entry key=\"columns\">year</entry><entry key=\"data\">sales</entry></properties>");
        try (Connection db = DriverManager.getConnection("jdbc:sqlite::memory:"); Statement st = db.createStatement()) {
            st.execute("CREATE TABLE p19_sales (region TEXT, year INTEGER, sales REAL)");
            st.execute("INSERT INTO p19_sales VALUES ('East', 2020, 10), ('West', 2020, 5), ('East', 2021, 7), ('East', 2020, 3)");
            List<Object> seen = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                QueryAnalyzerSettings query = new QueryAnalyzerSettings("p19", db);
                query.setText("SELECT region, year, sales FROM p19_sales");
                query.execute();
                JTabbedPane tabs = tabs(query);
                PivotTablePane pane = (PivotTablePane) tabs.getComponentAt(tabs.indexOfTab("Pivot Grid"));
                // Before any layout is loaded the grid groups by region alone: East sums 10, 7 and
                // 3 to 20, West is 5, and the grand total is 25.
                seen.add(column(pane.getPivot().getRowHeaderTable(), 0));
                seen.add(column(pane.getPivot().getDataTable(), 0));
                pane.loadLayout(layout);
                PivotComponent pivot = pane.getPivot();
                seen.add(Arrays.asList(pivot.getColumnHeaderTable().getValueAt(0, 0), pivot.getColumnHeaderTable().getValueAt(0, 1)));
                // Once the layout splits by year, the first year column holds East 10 + 3 = 13,
                // West 5 and a total of 18.
                seen.add(column(pivot.getDataTable(), 0));
                // Selects the second column-header cell, the later year, where East's 7 is the
                // only source value.
                pivot.selectHeaderCell(false, 0, 1, false);
                SummaryTableModel summary = pane.summaryOfSelection();
                seen.add(Arrays.asList(summary.getRowCount(), summary.getValueAt(0, 0), summary.getValueAt(0, 1), summary.getValueAt(0, 2)));
            });
            assertEquals(Arrays.asList(Arrays.asList("East", "West", "Grand Total"), Arrays.asList(20.0, 5.0, 25.0),
                Arrays.asList(2020, 2021), Arrays.asList(13.0, 5.0, 18.0), Arrays.asList(3, "East", 2021, 7.0)), seen);
        } finally {
            layout.delete();
        }
    }
}
