/*
 * Adapts Chart3DRenderer's per-series callback to one abstract render method. renderSeries passes
 * its series index straight through as the start argument, so a subclass can draw from that series
 * onward in one call.
 */
package fuck;

import com.torsalor.openapi.chart.AQChartModel;

import java.awt.Color;
import java.util.List;

/** A 3D renderer that draws all series of the chart in one call. */
public abstract class Abstract3DChartRenderer extends Chart3DRenderer {
    protected final Chart3DCanvas chart;

    protected Abstract3DChartRenderer(Chart3DCanvas chart) {
        super(chart);
        this.chart = chart;
    }

    public abstract void render(AQChartModel model, int start, List<ChartRowItem> items, Color seriesColor);

    @Override
    public void renderSeries(AQChartModel model, int seriesIndex, List<ChartRowItem> items, Color color) {
        render(model, seriesIndex, items, color);
    }

    /**
     * Final, so subclasses read the base renderer's display-list setting but cannot change how it
     * is decided.
     */
    protected final boolean isDisplayListEnabled() {
        return useDisplayLists();
    }
}
