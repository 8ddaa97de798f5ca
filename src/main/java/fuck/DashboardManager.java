package fuck;

import com.torsalor.bistudio.ChartEditor;

import java.util.LinkedHashMap;
import java.util.Map;

/** The charts a dashboard shows, each with the window whose worksheet it draws. */
public class DashboardManager {
    private final Map<ChartView, ChartEditor> charts = new LinkedHashMap<ChartView, ChartEditor>();

    /** A chart for a worksheet of this dashboard's studio. */
    public ChartView createChartView() {
        return new ChartView();
    }

    public void addChart(ChartEditor window, ChartView chart) {
        charts.put(chart, window);
    }

    public void removeChart(ChartEditor window, ChartView chart) {
        charts.remove(chart, window);
    }

    /** Draws the chart again where the dashboard shows it for the window. */
    public void refreshChart(ChartEditor window, ChartView chart) {
        if (window.equals(charts.get(chart))) {
            chart.display();
        }
    }

    public boolean containsChart(ChartView chart) {
        return charts.containsKey(chart);
    }
}
