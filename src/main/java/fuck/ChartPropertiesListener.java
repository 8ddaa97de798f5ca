package fuck;

import com.torsalor.openapi.chart.AQChartProperties;

/** Told when the user changes a chart's properties, with the new values. */
public interface ChartPropertiesListener {
    void propertiesChanged(AQChartProperties properties);
}
