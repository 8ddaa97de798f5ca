package com.torsalor.datastudio.queryanalyzer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.jogamp.opengl.GLException;
import com.jogamp.opengl.GLProfile;

import fuck.Chart3DCanvas;
import fuck.LabelRenderer;

import java.awt.image.BufferedImage;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The Chart tab of a query window. Drawing needs JOGL's natives and a GL context (Xvfb with
 * software GL will do); where they can't load, the drawing assertions are skipped.
 */
class ChartTabTest {
    private static final int WHITE = 0xFFFFFF;

    private static boolean glAvailable() {
        try {
            GLProfile.get(GLProfile.GL2);
            return true;
        } catch (GLException | UnsatisfiedLinkError e) {
            return false;
        }
    }

    /** The RGB of the pixels at the given (x, y) pairs. */
    private static List<Integer> pixels(BufferedImage image, int... xy) {
        List<Integer> rgb = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            rgb.add(image.getRGB(xy[i], xy[i + 1]) & 0xFFFFFF);
        }
        return rgb;
    }

    /**
     * Two categories (East 10 and 4, West 5 and 2) in the 2D front view of a 240 by 200 image:
     * the categories span 2.4 units, so a unit is 100 pixels across; the value axis of 4 units
     * holds 0..10, so a unit is 50 pixels up.
     */
    @Test
    void aQueryResultIsChartedAndItsPropertiesApplied() throws Exception {
        assumeTrue(glAvailable(), "JOGL's natives or a GL context can't be had on this machine");
        try (Connection db = DriverManager.getConnection("jdbc:sqlite::memory:"); Statement st = db.createStatement()) {
            st.execute("CREATE TABLE p19c_sales (region TEXT, sales INTEGER, cost INTEGER)");
            st.execute("INSERT INTO p19c_sales VALUES ('East', 10, 4), ('West', 5, 2)");
            List<Object> seen = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                QueryAnalyzerSettings query = new QueryAnalyzerSettings("p19c", db);
                query.setText("SELECT region, sales, cost FROM p19c_sales");
                query.execute();
                JTabbedPane tabs = PivotGridTabTest.tabs(query);
                ChartSettingsPane pane = (ChartSettingsPane) tabs.getComponentAt(tabs.indexOfTab("Chart"));
                pane.view3DCheckBox.doClick();
                pane.labelsCheckBox.doClick();
                Chart3DCanvas chart = pane.chartHolder.getChartPanel();
                // Bars: East's front bar x 10..110 up to the top, West's x 130..230 up to y 100.
                BufferedImage bars = chart.render(240, 200);
                seen.add(pixels(bars, 60, 100, 180, 150, 180, 50, 120, 100));
                List<String> labels = new ArrayList<>();
                for (LabelRenderer.Label label : chart.getLabelRenderer().getLabels()) {
                    labels.add(label.text + "@" + Math.round(label.x) + "," + Math.round(label.y));
                }
                seen.add(labels);
                // The surface, drawn once, then again after the theme changes: its cached colors go.
                pane.shapeComboBox.setSelectedIndex(1);
                seen.add(pixels(chart.render(240, 200), 120, 150));
                pane.themeComboBox.setSelectedItem("Grayscale");
                seen.add(pixels(chart.render(240, 200), 120, 150));
                seen.add(chart.getChartProperties().getTheme());
                pane.fitToImageCheckBox.doClick();
                seen.add(Arrays.asList(chart.getChartProperties().isFitChartToImage(), chart.getChartProperties().isView2D()));
            });
            assertEquals(Arrays.asList(
                Arrays.asList(0x4E79A7, 0x4E79A7, WHITE, WHITE),
                Arrays.asList("10@60,0", "5@180,100", "4@60,120", "2@180,160"),
                Arrays.asList(0x4E79A7), Arrays.asList(0x303030), "Grayscale", Arrays.asList(false, true)), seen);
        }
    }

    /**
     * On a reversed value axis the bars hang from the top: East's 10 fills the column, West's 5
     * the upper half. A result with no numeric column gives no chart, and changes do nothing.
     */
    @Test
    void reversedAxisBarsHangFromTheTopAndTextResultsHaveNoChart() throws Exception {
        List<Object> seen = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            ChartSettingsPane pane = new ChartSettingsPane();
            javax.swing.table.DefaultTableModel text = new javax.swing.table.DefaultTableModel(new Object[][] {{"East", "a"}}, new Object[] {"region", "note"});
            pane.setResult(text);
            pane.themeComboBox.setSelectedItem("Grayscale");
            seen.add(pane.isChartAvailable());
            javax.swing.table.DefaultTableModel sales = new javax.swing.table.DefaultTableModel(new Object[][] {{"East", 10}, {"West", 5}}, new Object[] {"region", "sales"});
            pane.setResult(sales);
            seen.add(pane.isChartAvailable());
            if (glAvailable()) {
                pane.view3DCheckBox.doClick();
                Chart3DCanvas chart = pane.chartHolder.getChartPanel();
                chart.getChartProperties().setReverseValueAxis(true);
                seen.add(pixels(chart.render(240, 200), 60, 190, 180, 50, 180, 150));
            }
        });
        assertEquals(Arrays.asList(false, true), seen.subList(0, 2));
        assumeTrue(seen.size() > 2, "JOGL's natives or a GL context can't be had on this machine");
        assertEquals(Arrays.asList(0x303030, 0x303030, WHITE), seen.get(2));
    }

    /** A second, wider result in the same window is charted with its own three series. */
    @Test
    void aWiderResultInTheSameWindowIsChartedWithAllItsSeries() throws Exception {
        try (Connection db = DriverManager.getConnection("jdbc:sqlite::memory:"); Statement st = db.createStatement()) {
            st.execute("CREATE TABLE vpo_sales (region TEXT, amount INTEGER, qty INTEGER)");
            st.execute("INSERT INTO vpo_sales VALUES ('East', 10, 4), ('West', 5, 2)");
            List<Object> seen = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                QueryAnalyzerSettings query = new QueryAnalyzerSettings("vpo", db);
                query.setText("SELECT region, amount, qty FROM vpo_sales");
                query.execute();
                query.setText("SELECT region, amount, qty, amount + qty AS total FROM vpo_sales");
                query.execute();
                JTabbedPane tabs = PivotGridTabTest.tabs(query);
                ChartSettingsPane pane = (ChartSettingsPane) tabs.getComponentAt(tabs.indexOfTab("Chart"));
                seen.add(pane.chartHolder.getChart().getProperties().getColumns().size());
                if (glAvailable()) {
                    pane.chartHolder.getChartPanel().render(240, 200);
                }
            });
            assertEquals(Arrays.asList(3), seen);
        }
    }
}
