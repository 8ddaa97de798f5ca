/*
 * Listener that, on a chart properties change, pushes the new set into the settings pane's current
 * chart and then refreshes the chart panel. It does nothing unless the pane reports a chart as
 * available.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.openapi.chart.AQChartProperties;

import fuck.Bar3DChartRenderer;
import fuck.ChartPropertiesListener;
import fuck.ChartPropertiesUtil;

final class ChartPropertiesApplyListener implements ChartPropertiesListener {
    final ChartSettingsPane owner;
    ChartPropertiesApplyListener(final ChartSettingsPane owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void propertiesChanged(final AQChartProperties aqChartProperties) {
        if (this.owner.isChartAvailable()) {
            final AQChartProperties props = this.owner.chartHolder.getChart().getProperties();
            // The chart's own properties object is given the new set through copy, and then the
            // same set is applied to the chart itself.
            props.copy(aqChartProperties);
            ChartPropertiesUtil.applyProperties(this.owner.chartHolder.getChart(), aqChartProperties);
            // Renderer type 12 caches its drawing and must be reset
            if (this.owner.chartHolder.getChartPanel().getRendererType(0) == 12) {
                final Bar3DChartRenderer br3DChartRenderer = (Bar3DChartRenderer) this.owner.chartHolder.getChartPanel().getRenderer(12);
                br3DChartRenderer.clearCache();
            }
            // These three lines bring the pane's theme, fit-to-image and 3D controls in line with
            // the incoming set. 3D is enabled exactly when isView2D is false.
            this.owner.themeComboBox.setSelectedItem(aqChartProperties.getTheme());
            this.owner.fitToImageCheckBox.setSelected(aqChartProperties.isFitChartToImage());
            this.owner.set3DEnabled(!aqChartProperties.isView2D());
            this.owner.chartHolder.getChartPanel().refresh();
        }
    }
}
