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
                StudioWindow window = ((PivotTablePane) tabs.getComponentAt(tabs.indexOfTab("Pivot Grid"))).openWorksheet();
                try {
                    WorksheetPanel panel = ((Worksheet) window.getContent()).getPanel();
                    ShelfStore store = panel.getShelfStore();
                    DataField region = window.getDataSource().getFieldFactory().getField("region");
                    DataField sales = window.getDataSource().getFieldFactory().getField("sales");
                    assertTrue(sales.isMeasure() && !region.isMeasure());
                    store.getRowItems().add(region);
                    store.getColumnItems().add(sales);
                    panel.getModel().applyChanges(false);
                    panel.refreshGrid();
                    assertEquals(2, panel.getPivotTable().getRowCount());
                    panel.showChart();
                    assertTrue(panel.isChartShown());

                    File file = File.createTempFile("p17_sheet", ".xml");
                    window.saveWorksheet(file);
                    WorksheetPanel reopened = window.openWorksheet(file).getPanel();
                    assertEquals(List.of("region"), names(reopened.getShelfStore().getRowItems()));
                    assertEquals(List.of("sales"), names(reopened.getShelfStore().getColumnItems()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    window.dispose();
                }
            });
        }
    }
}
