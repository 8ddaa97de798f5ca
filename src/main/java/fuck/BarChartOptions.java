/*
 * Holds a bar chart's settings in package-visible fields, so classes of the same package can also
 * set them directly. The global data-label flag and the per-series label set are kept apart:
 * isShowDataLabels(int) checks only labelledSeries and ignores showDataLabels. copyBarOptions
 * overwrites every field from another instance and refills this instance's own set and list
 * instead of sharing the other's.
 */
package fuck;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The options of a bar chart: value axis direction, spacing, data labels and the shape of each
 * series' bars.
 */
public class BarChartOptions {
    boolean reverseValueAxis;
    float categorySpacing = 0.2f;
    float seriesSpacing = 0.5f;
    boolean numericCategoryAxis;
    boolean showDataLabels;
    final Set<Integer> labelledSeries = new HashSet<>();
    final List<ChartColumn> columns = new ArrayList<>();

    public boolean isReverseValueAxis() {
        return reverseValueAxis;
    }

    public void setReverseValueAxis(boolean reverse) {
        this.reverseValueAxis = reverse;
    }

    public float getCategorySpacing() {
        return categorySpacing;
    }

    public float getSeriesSpacing() {
        return seriesSpacing;
    }

    public boolean isNumericCategoryAxis() {
        return numericCategoryAxis;
    }

    public boolean isShowDataLabels() {
        return showDataLabels;
    }

    public void setShowDataLabels(boolean show) {
        this.showDataLabels = show;
    }

    /** Labels for one series alone. */
    public boolean isShowDataLabels(int series) {
        return labelledSeries.contains(series);
    }

    /**
     * Series are kept in a set, so turning one on twice leaves a single entry and turning off an
     * absent one does nothing.
     */
    public void setShowDataLabels(int series, boolean show) {
        if (show) {
            labelledSeries.add(series);
        } else {
            labelledSeries.remove(series);
        }
    }

    /** The bar shape of each series, in series order. */
    public List<ChartColumn> getColumns() {
        return columns;
    }

    protected void copyBarOptions(BarChartOptions other) {
        reverseValueAxis = other.reverseValueAxis;
        categorySpacing = other.categorySpacing;
        seriesSpacing = other.seriesSpacing;
        numericCategoryAxis = other.numericCategoryAxis;
        showDataLabels = other.showDataLabels;
        labelledSeries.clear();
        labelledSeries.addAll(other.labelledSeries);
        // The list is refilled with the other's ChartColumn references, so both lists point to the
        // same column objects.
        columns.clear();
        columns.addAll(other.columns);
    }
}
