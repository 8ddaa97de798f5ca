/*
 * Shows a query result as a chart in a panel whose center switches between a notice and a newly
 * built chart canvas. setResult picks the series, builds the model and canvas, carries the old
 * chart's settings over and then calls fireChange. fireChange copies the toolbar's theme, view,
 * fit and label values into a properties object for the apply listener. The shape combo sets the
 * canvas's renderer directly instead. The controls do nothing while no chart exists.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.openapi.chart.AQChartProperties;

import fuck.Chart3DCanvas;
import fuck.ChartColumn;
import fuck.ChartModel;
import fuck.ChartPropertiesListener;
import fuck.ChartPropertiesUtil;
import fuck.Messages;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

/**
 * The Chart tab of a query window: the last result set as a 3D chart, its first column the
 * categories and each numeric column a series, with a bar above the chart to change its theme,
 * 2D or 3D view, fitting to the tab, data labels and bars or surface.
 */
final class ChartSettingsPane extends JPanel {
    static final String CHART_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_CHART", "Chart");

    /** The chart shown and the panel that draws it; both null while the result has no series. */
    static final class ChartHolder {
        private ChartModel chart;
        private Chart3DCanvas chartPanel;

        ChartModel getChart() {
            return chart;
        }

        Chart3DCanvas getChartPanel() {
            return chartPanel;
        }
    }

    final ChartHolder chartHolder = new ChartHolder();
    final JComboBox<String> themeComboBox = new JComboBox<>(new String[] {"Default", "Grayscale"});
    final JCheckBox fitToImageCheckBox = new JCheckBox("Fit to Image", true);
    final JCheckBox view3DCheckBox = new JCheckBox("3D", true);
    final JCheckBox labelsCheckBox = new JCheckBox("Data Labels");
    final JComboBox<String> shapeComboBox = new JComboBox<>(new String[] {"Bars", "Surface"});
    private final ChartPropertiesListener listener = new ChartPropertiesApplyListener(this);
    private final JLabel noChart = new JLabel("The result has no numeric column to chart.", SwingConstants.CENTER);

    ChartSettingsPane() {
        super(new BorderLayout());
        JToolBar bar = new JToolBar();
        bar.setFloatable(false);
        bar.add(themeComboBox);
        bar.add(view3DCheckBox);
        bar.add(fitToImageCheckBox);
        bar.add(labelsCheckBox);
        bar.add(shapeComboBox);
        add(bar, BorderLayout.NORTH);
        add(noChart, BorderLayout.CENTER);
        themeComboBox.addActionListener(e -> fireChange());
        fitToImageCheckBox.addActionListener(e -> fireChange());
        view3DCheckBox.addActionListener(e -> fireChange());
        labelsCheckBox.addActionListener(e -> fireChange());
        shapeComboBox.addActionListener(e -> {
            if (isChartAvailable()) {
                // Index 1 (Surface) selects one renderer type and any other index (Bars) the
                // other. The canvas is refreshed at once instead of going through fireChange.
                chartHolder.getChartPanel().setRendererType(shapeComboBox.getSelectedIndex() == 1 ? 12 : 18);
                chartHolder.getChartPanel().refresh();
            }
        });
    }

    /**
     * The chart and its canvas are set and cleared together in setResult, so a non-null chart also
     * means there is a canvas.
     */
    boolean isChartAvailable() {
        return chartHolder.getChart() != null;
    }

    /**
     * setSelected fires no action event, so this does not call fireChange; the chart takes the new
     * view only at the next control change or result.
     */
    void set3DEnabled(boolean enabled) {
        view3DCheckBox.setSelected(enabled);
    }

    /** The chart's properties with the values of the bar's controls, handed to the listener. */
    void fireChange() {
        if (isChartAvailable()) {
            // A fresh copy of the chart's current properties, so the chart's own properties object
            // is not changed here.
            AQChartProperties props = new AQChartProperties();
            props.copy(chartHolder.getChart().getProperties());
            props.setTheme((String) themeComboBox.getSelectedItem());
            props.setFitChartToImage(fitToImageCheckBox.isSelected());
            props.setView2D(!view3DCheckBox.isSelected());
            props.setShowDataLabels(labelsCheckBox.isSelected());
            listener.propertiesChanged(props);
        }
    }

    /** Charts the result: rows are categories, numeric columns after the first are series. */
    void setResult(TableModel values) {
        List<Integer> numeric = new ArrayList<>();
        List<String> series = new ArrayList<>();
        // Column 0 is the category and never a series. A column counts as numeric only when its
        // value in the first row is a Number, so a result with no rows, or a null in the first
        // row, gives no series. Example: columns name, qty, price with first row ("a", 3, 2.5)
        // give the series qty and price.
        for (int c = 1; c < values.getColumnCount(); c++) {
            if (values.getRowCount() > 0 && values.getValueAt(0, c) instanceof Number) {
                numeric.add(c);
                series.add(values.getColumnName(c));
            }
        }
        Chart3DCanvas old = chartHolder.chartPanel;
        // The center holds either the notice or the previous canvas, and whichever is there is
        // removed before the new content is added.
        remove(old == null ? noChart : old);
        if (numeric.isEmpty()) {
            chartHolder.chart = null;
            chartHolder.chartPanel = null;
            add(noChart, BorderLayout.CENTER);
        } else {
            List<com.torsalor.openapi.chart.AQChartRow> rows = new ArrayList<>();
            for (int r = 0; r < values.getRowCount(); r++) {
                List<Object> rowValues = new ArrayList<>();
                for (int c : numeric) {
                    rowValues.add(values.getValueAt(r, c));
                }
                rows.add(Chart3DCanvas.row(String.valueOf(values.getValueAt(r, 0)), rowValues));
            }
            // Read before the model is replaced, so the earlier chart's settings can be carried
            // over to the new one.
            AQChartProperties previous = chartHolder.chart == null ? null : chartHolder.chart.getProperties();
            chartHolder.chart = new ChartModel(series, rows);
            chartHolder.chartPanel = new Chart3DCanvas(chartHolder.chart);
            chartHolder.chartPanel.setRendererType(shapeComboBox.getSelectedIndex() == 1 ? 12 : 18);
            add(chartHolder.chartPanel, BorderLayout.CENTER);
            if (previous != null) {
                // The new chart's own column list is saved, the old properties are copied in, and
                // then the saved columns are put back, since the new result's series may differ
                // from the old ones.
                List<ChartColumn> own = new ArrayList<>(chartHolder.chart.getProperties().getColumns());
                chartHolder.chart.getProperties().copy(previous);
                chartHolder.chart.getProperties().getColumns().clear();
                chartHolder.chart.getProperties().getColumns().addAll(own);
            }
            // Applies the toolbar's current values to the new chart.
            fireChange();
        }
        revalidate();
        repaint();
    }
}
