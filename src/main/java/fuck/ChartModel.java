/*
 * Holds a chart's series names and rows in memory and serves them through AQChartModel, with one
 * category per row. The constructor gives each series a column of type 1, and series colors start
 * as the Default theme's, are replaced whole by setSeriesColors and are cycled by getSeriesColor.
 */
package fuck;

import com.torsalor.openapi.chart.AQChartModel;
import com.torsalor.openapi.chart.AQChartProperties;
import com.torsalor.openapi.chart.AQChartRow;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/** A chart's series and rows, held in memory, with its properties. */
public final class ChartModel implements AQChartModel {
    private final List<String> series;
    private final List<AQChartRow> rows;
    private final AQChartProperties properties = new AQChartProperties();
    /**
     * Copying the theme list into an ArrayList lets setSeriesColors clear and refill it without
     * touching the shared theme list.
     */
    private final List<Color> seriesColors = new ArrayList<>(ChartPropertiesUtil.THEMES.get("Default"));

    public ChartModel(List<String> series, List<AQChartRow> rows) {
        this.series = series;
        this.rows = rows;
        // Each series starts with box bars.
        for (int i = 0; i < series.size(); i++) {
            properties.getColumns().add(new ChartColumn(1));
        }
    }

    @Override
    public List<String> getSeries() {
        return series;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public AQChartRow getRow(int row) {
        return rows.get(row);
    }

    @Override
    public List<Object> getRowValues(int row) {
        return rows.get(row).getValues();
    }

    @Override
    public int getCategoryCount() {
        return rows.size();
    }

    @Override
    public double getCategoryAxisMin() {
        // With no rows, the axis minimum is 0.
        return rows.stream().mapToDouble(AQChartRow::getCategoryNumeric).min().orElse(0);
    }

    /** The smallest gap between two neighbouring numeric categories, 1 with fewer than two. */
    @Override
    public double getCategoryAxisMinSeparation() {
        // Sorting puts neighbours side by side: categories 3, 1, 7 become 1, 3, 7, with gaps 2 and
        // 4, so the result is 2. Duplicate categories give 0.
        double[] values = rows.stream().mapToDouble(AQChartRow::getCategoryNumeric).sorted().toArray();
        double min = values.length < 2 ? 1 : Double.MAX_VALUE;
        for (int i = 1; i < values.length; i++) {
            min = Math.min(min, values[i] - values[i - 1]);
        }
        return min;
    }

    @Override
    public AQChartProperties getProperties() {
        return properties;
    }

    public void setSeriesColors(List<Color> colors) {
        seriesColors.clear();
        seriesColors.addAll(colors);
    }

    /** The colors repeat when there are more series than colors. */
    public Color getSeriesColor(int series) {
        // With four colors, series 5 gets color 1. An empty color list makes the modulo throw
        // ArithmeticException.
        return seriesColors.get(series % seriesColors.size());
    }
}
